/*
 * Fills a grid with thumbnails of saved images and opens SavedImageViewerWhatsChat when one is
 * tapped. onCreateViewHolder inflates a row whose ImageView has the id img. bindHolder sizes each
 * thumbnail from the screen width, loads it with Glide and attaches a click listener. The listener
 * starts the viewer with the item's position and path, then finishes the hosting activity. The
 * context must be an Activity, because both binding and clicks cast it.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter {

    /**
     * Static and overwritten by every constructor call, so all instances and other classes see the
     * list from the most recently built adapter.
     */
    public static ArrayList<MediaItem> savedItems;
    int spanCount = 8;
    int viewType;
    private Context context;

    public SavedImageAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;

        savedItems = items;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    public SavedImageHolder createHolder(ViewGroup parent, int viewType) {
        return new SavedImageHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.pelvovik_custom_row_for_image_, parent, false));
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SavedImageHolder) holder, position);
    }

    @SuppressLint("LongLogTag")
    public void bindHolder(final SavedImageHolder holder, final int position) {
        // The screen width is measured on every bind; the cast throws if the adapter was given a
        // context that is not an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;


        MediaItem mediaItem = savedItems.get(position);



        String itemPath = mediaItem.getPath();
        String itemTitle = mediaItem.getTitle();

        Log.e("file path in adapter " + position + "  ",itemPath+"");
        Log.e("file image is visiblity or not", mediaItem.getVisible()+"");


        // A row with a null path gets neither an image load nor a click listener.
        if (itemPath != null) {

            DrawableTypeRequest<File> requestManager = Glide.with(context)
                    .load(new File(itemPath));
            // Glide decodes a centre-cropped bitmap about a third of the screen wide and 180 px
            // tall. On a 1080 px wide screen, (1080 - 10) / 3 = 356, so thumbnails are 356 x 180.
            requestManager

                    .override(((width) - 10) / 3, 180)
                    .crossFade()
                    .centerCrop()
                    .into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPreview = new Intent(context, SavedImageViewerWhatsChat.class);
                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentPreview.putExtra("type", viewType);
                    // The position sent is the one captured when this row was bound, and "Vplay"
                    // carries the path read from the static list at click time.
                    intentPreview.putExtra("Position", position);
                    intentPreview.putExtra("Vplay", savedItems.get(position)
                            .getPath());

                    // The grid activity is finished right after the start, so it no longer sits
                    // under the viewer in the back stack.
                    context.startActivity(intentPreview);

                    Log.e("position of recycler view", "" + savedItems.get(position)
                            .getPath());
                    ((Activity) context).finish();


                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return savedItems.size();
    }


    public class SavedImageHolder extends RecyclerView.ViewHolder {
        ImageView image;


        @SuppressLint("LongLogTag")
        public SavedImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView
                    .findViewById(R.id.img);


        }


    }


}
