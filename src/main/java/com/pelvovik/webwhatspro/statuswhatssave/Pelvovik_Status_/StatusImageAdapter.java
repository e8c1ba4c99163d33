/*
 * Shows status images as a thumbnail grid and opens ImageViewerWhatsChat for the one tapped. The
 * constructor stores the caller's type, later sent to the viewer as the "type" extra, and
 * publishes the list in a static field. bindHolder loads each thumbnail with Glide at a size
 * derived from the screen width. Its click listener advances the shared ClickCounter before
 * starting the viewer. Unlike the saved-item adapters, it does not finish the current activity, so
 * the grid stays in the back stack under the viewer.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.util.ArrayList;

public class StatusImageAdapter extends RecyclerView.Adapter {

    /**
     * Static and replaced by each constructor, so all instances read the list given to the latest
     * one.
     */
    public static ArrayList<MediaItem> statusItems;
    int viewType;
    private Context context;

    public StatusImageAdapter(Context context, ArrayList<MediaItem> items,
                              int type) {
        this.context = context;
        // This field holds the caller's type; the viewType parameter of onCreateViewHolder is a
        // separate value that createHolder does not use.
        viewType = type;

        statusItems = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    public StatusImageHolder createHolder(ViewGroup parent, int viewType) {
        return new StatusImageHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.pelvovik_custom_row_for_image_, parent, false));
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StatusImageHolder) holder, position);
    }

    @SuppressLint("LongLogTag")
    public void bindHolder(final StatusImageHolder holder, final int position) {
        // Needs an Activity context, because the window manager is reached through the cast.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;


        MediaItem mediaItem = statusItems.get(position);

        String itemPath = mediaItem.getPath();
        String itemTitle = mediaItem.getTitle();


        // When the path is null the row gets no image load and no listener.
        if (itemPath != null) {

            DrawableTypeRequest<File> requestManager = Glide.with(context)
                    .load(new File(itemPath));
            // Width (screen width - 10) / 3 and height 180: on a 1440 px screen that is 476 x 180,
            // centre-cropped.
            requestManager

                    .override(((width) - 10) / 3, 180)
                    .crossFade()
                    .centerCrop()
                    .into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This shares its static count with SavedVideoAdapter. With limit 5 and
                    // counter starting at 1, every fifth tap across both grids resets the counter
                    // to 1 and shows the interstitial; the other taps only increment it.
                    if (ClickCounter.limit == ClickCounter.counter) {
                        ClickCounter.counter = 1;
                        AdManager.showInterstitialAd(context);
                    } else {
                        ClickCounter.counter++;
                    }

                    Intent intentPreview = new Intent(
                            context,
                            ImageViewerWhatsChat.class);
                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The viewer gets the constructor's type, the bound position under "Position"
                    // and the file path under "Vplay".
                    intentPreview.putExtra("type", viewType);
                    intentPreview.putExtra("Position", position);
                    intentPreview.putExtra("Vplay", statusItems.get(position)
                            .getPath());


                    context.startActivity(intentPreview);

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return statusItems.size();
    }


    public class StatusImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        @SuppressLint("LongLogTag")
        public StatusImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView

                    .findViewById(R.id.img);

        }
    }
}
