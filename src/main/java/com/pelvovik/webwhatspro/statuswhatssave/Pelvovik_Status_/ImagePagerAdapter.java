/*
 * Shows one full-page image for each entry of the list shared through ImagesFragment.items. For
 * each position the pager asks for, instantiateItem inflates a page and starts an asynchronous
 * Glide load of the file at that item's path. It then adds the page to the container and returns
 * the page view itself as its key. isViewFromObject and destroyItem both rely on that key being
 * the same LinearLayout.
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

/**
 * Each page is a freshly inflated pelvovik_pager_item_ whose root must be a LinearLayout. Both
 * isViewFromObject and destroyItem cast to it.
 */
public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;


    /**
     * The list reference is read once, when the adapter is built. Later edits to that same list
     * are seen, but a different list later assigned to ImagesFragment.items is not.
     */
    private ArrayList<MediaItem> items = ImagesFragment.items;

    ImagePagerAdapter(Context context) {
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
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.pelvovik_pager_item_, container, false);
        ImageView mImageView = (ImageView) itemView.findViewById(R.id.getimageview);
        String name = items.get(position).getPath();
        File file = new File(name);
            Glide.with(context)
                    .load(file)
                    .crossFade()
                    .into(mImageView);

        container.addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
