/*
 * Shows saved videos as a thumbnail grid loaded by Glide from each file path, and opens
 * SavedVideoPlayerWhatsChat when one is tapped. bindHolder sizes and loads each thumbnail and sets
 * the tap listener. Each tap first advances the click count kept in ClickCounter, which
 * StatusImageAdapter also uses. It then starts the player and finishes the current activity. The
 * video list sits in a static field that each constructor replaces.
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

class SavedVideoAdapter extends RecyclerView.Adapter {

    /**
     * Static, so a newly built adapter replaces the list that earlier instances and other classes
     * read.
     */
    public static ArrayList<MediaItem> savedVideos;

    int viewType;

    private Context context;

    public SavedVideoAdapter(Context context, ArrayList<MediaItem> videos) {

        this.context = context;
        savedVideos = videos;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * This uses pelvovik_custom_row_for_image_recycler_, unlike the image grids. That layout must
     * still contain R.id.img.
     */
    public SavedVideoHolder createHolder(ViewGroup parent, int viewType) {
        // This uses pelvovik_custom_row_for_image_recycler_, unlike the image grids. That layout
        // must still contain R.id.img.
        return new SavedVideoHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.pelvovik_custom_row_for_image_recycler_, parent, false));
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SavedVideoHolder) holder, position);
    }

    @SuppressLint("LongLogTag")
    public void bindHolder(final SavedVideoHolder holder, final int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);
        // The thumbnail width is derived from this. On a 720 px wide screen, (720 - 10) / 3 = 236,
        // so Glide produces 236 x 180 centre-cropped images.
        int width = displayMetrics.widthPixels;


        MediaItem mediaItem = savedVideos.get(position);



        String itemPath = mediaItem.getPath();
        String itemTitle = mediaItem.getTitle();


        // Rows whose path is null get no thumbnail and no click listener.
        if (itemPath != null) {

            DrawableTypeRequest<File> requestManager = Glide.with(context)
                    .load(new File(itemPath));
            requestManager

                    .override(((width) - 10) / 3, 180)
                    .crossFade()
                    .centerCrop()
                    .into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is 5 and the counter starts at 1. Taps one to four raise the
                    // counter to 5; the fifth tap matches, resets it to 1 and shows the
                    // interstitial. Because both fields are static, taps here and in
                    // StatusImageAdapter add to the same count.
                    if (ClickCounter.limit == ClickCounter.counter) {
                        ClickCounter.counter = 1;
                        AdManager.showInterstitialAd(context);
                    } else {
                        ClickCounter.counter++;
                    }
                    // The player is started on every tap, whether or not the ad was shown just
                    // before.
                    Intent intentPreview = new Intent(context, SavedVideoPlayerWhatsChat.class);

                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentPreview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentPreview.putExtra("type", viewType);
                    intentPreview.putExtra("Vplay", savedVideos.get(position).getPath());
                    // The key is lower-case "position", unlike the "Position" key the image
                    // adapters send, so the player has to read this spelling.
                    intentPreview.putExtra("position", position);
                    // The activity is finished right after this start, so the grid is not in the
                    // back stack beneath the player.
                    context.startActivity(intentPreview);



                    ((Activity) context).finish();
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return savedVideos.size();
    }


    public class SavedVideoHolder extends RecyclerView.ViewHolder {
        ImageView image;

        @SuppressLint("LongLogTag")
        public SavedVideoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView
                    .findViewById(R.id.img);


        }


    }

}
