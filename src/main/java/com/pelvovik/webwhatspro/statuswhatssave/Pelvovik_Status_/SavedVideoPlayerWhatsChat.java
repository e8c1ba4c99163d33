/*
 * Plays one saved video whose path arrives in the "Vplay" extra, with a floating menu to share or
 * delete it. The static playlist is cleared and given only the current file name each time the
 * path is prepared. A delete removes the file and its MediaStore video row, and drops the entry at
 * the "position" extra from SavedVideoAdapter.savedVideos. It then returns to the saved-stories
 * screen. Clicks advance the shared ClickCounter the same way as in the image viewer, and a
 * successful share or delete schedules an interstitial 1.5 s later.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoPlayerWhatsChat extends Activity implements View.OnClickListener {
    /**
     * Static, so shared by every instance; prepareVideoPath empties it and adds a single name on
     * each onCreate.
     */
    static ArrayList<String> playlist = new ArrayList<>();
    String videoPath;
    String videoName;
    VideoView videoView;
    FloatingActionButton shareButton;
    FloatingActionButton deleteButton;
    FloatingActionMenu actionMenu;
    ImageView backButton;
    /**
     * Index into SavedVideoAdapter.savedVideos taken from the "position" extra; delete removes the
     * entry at this index.
     */
    int position;
    int type;

    /**
     * Attached after start(), so the playback controls appear once the video is already running.
     */
    private void setMediaController() {
        this.videoView.setMediaController(new MediaController(this));
    }

    /**
     * Same lookup as the image version, but against the video table: the first row whose _data
     * equals the absolute path is deleted by _id. No match deletes nothing, and the cursor is
     * always closed.
     */
    private void deleteFromMediaStore(File file) {
        String[] projection = new String[]{"_id"};
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, projection, "_data = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        cursor.close();
    }

    /**
     * Reads "Vplay" from the extras, which must be present. The file name is the text after the
     * last "/": "/sd/Saved/clip.mp4" gives "clip.mp4", and a path with no slash gives lastIndexOf
     * -1 + 1 = 0, the whole string. The full path is returned unchanged.
     */
    private String prepareVideoPath() {
        playlist.clear();
        this.videoName = this.getIntent().getExtras().getString("Vplay").substring(this.getIntent().getExtras().getString("Vplay").lastIndexOf("/") + 1);
        playlist.add(this.videoName);
        return this.getIntent().getExtras().getString("Vplay");
    }

    /**
     * The file is located through Uri.parse(videoPath).getPath(). A missing file does nothing, and
     * a failed delete only prints a console line.
     */
    private void deleteVideo() {
        Uri photoUri = Uri.parse(this.videoPath);
        File file = new File(photoUri.getPath());
        if (file.exists()) {
            if (file.delete()) {
                this.deleteFromMediaStore(new File(this.videoPath));
                // Removes by index, so position must still match this video's place in
                // savedVideos.
                SavedVideoAdapter.savedVideos.remove(this.position);
                // Unlike the image viewer, a delete leaves the player and returns to the list with
                // "callingactivity" = "maincall".
                Intent intent = new Intent(this, SavedStoriesActivityWhatsChat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("callingactivity", "maincall");
                this.startActivity(intent);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AdManager.showInterstitialAd(SavedVideoPlayerWhatsChat.this.getApplicationContext());
                    }
                }, 1500);
                this.finish();
                Toast.makeText(this, "Video Deleted Successfully....", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("file not Deleted :" + photoUri.getPath());
            }
        }
    }

    private void shareVideo() {
        // Same fixed authority as the image viewer; getUriForFile throws IllegalArgumentException
        // if the provider is not declared or its paths do not cover videoPath.
        Uri uri = FileProvider.getUriForFile(this, "com.whatswebsaver.whatscan.statussaverwhats.provider", new File(this.videoPath));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("video/*");
        this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.showInterstitialAd(SavedVideoPlayerWhatsChat.this.getApplicationContext());
            }
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        // Returns to the saved-stories screen with "maincall", the same value a delete sends.
        Intent intent = new Intent(SavedVideoPlayerWhatsChat.this, SavedStoriesActivityWhatsChat.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("callingactivity", "maincall");
        this.startActivity(intent);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_saved_video_player_);
        AdManager.showBannerAd(this);
        this.actionMenu = this.findViewById(R.id.material_design_android_floating_action_menu);
        this.shareButton = this.findViewById(R.id.share);
        this.backButton = this.findViewById(R.id.backbtn);
        this.deleteButton = this.findViewById(R.id.delete);
        this.shareButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // Without extras, videoPath stays null and position stays 0. prepareVideoPath below reads
        // the extras again, so playback needs them present.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.videoPath = bundle.getString("Vplay");
            this.position = bundle.getInt("position");
        }
        this.videoView = this.findViewById(R.id.myvideoview);
        // prepareVideoPath returns the same "Vplay" string stored above and also refills playlist.
        this.videoView.setVideoPath(this.prepareVideoPath());
        this.videoView.requestFocus();
        this.videoView.start();
        this.setMediaController();
        // Reads "type" straight from the extras, outside the null check above.
        this.type = this.getIntent().getExtras().getInt("type");
        this.actionMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickCounter.limit == ClickCounter.counter) {
                    ClickCounter.counter = 1;
                    AdManager.showInterstitialAd(SavedVideoPlayerWhatsChat.this.getApplicationContext());
                } else {
                    ClickCounter.counter++;
                }
                if (SavedVideoPlayerWhatsChat.this.actionMenu.isOpened()) {
                    SavedVideoPlayerWhatsChat.this.actionMenu.close(true);
                }
            }
        });
    }

    /**
     * Advances the shared counter first: at the limit it resets to 1 and shows an interstitial,
     * otherwise it adds one. It then closes the menu and runs share or delete for the matching
     * button; the back button skips the menu close.
     */
    public void onClick(View v) {
        if (ClickCounter.limit == ClickCounter.counter) {
            ClickCounter.counter = 1;
            AdManager.showInterstitialAd(this.getApplicationContext());
        } else {
            ClickCounter.counter++;
        }
        int id = v.getId();
        if (id == R.id.share) {
            this.actionMenu.close(true);
            this.shareVideo();
        } else if (id == R.id.delete) {
            this.actionMenu.close(true);
            this.deleteVideo();
        } else if (id == R.id.backbtn) {
            this.onBackPressed();
        }
    }
}
