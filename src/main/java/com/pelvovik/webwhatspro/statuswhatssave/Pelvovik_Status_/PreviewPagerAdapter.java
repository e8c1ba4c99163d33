/*
 * Pages through the list held in PreviewFragment.items, one image per page. instantiateItem
 * inflates the shared page layout, loads the item's file with Glide and adds the page to the
 * container. It returns the page view as its own key. isViewFromObject compares that key by
 * identity, and destroyItem removes it from the container.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.util.ArrayList;

class PreviewPagerAdapter extends PagerAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Read once at construction, so the adapter keeps whichever list PreviewFragment.items held at
     * that moment.
     */
    private ArrayList<MediaItem> items = PreviewFragment.items;

    PreviewPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.pelvovik_pager_item_, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.getimageview);
        MediaItem mediaItem = items.get(position);
        String imagePath = mediaItem.getPath();
        // CENTER_INSIDE scales a large image down so all of it fits without cropping, and leaves a
        // smaller image at its own size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(new File(imagePath))
                .crossFade()
                .into(imageView);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);

    }
}
