/*
 * Displays one status and acts on it. onCreate picks the pager or the video player from the type
 * extra. currentFile is the one place where save and share get their file: it reads the pager's
 * page from the shared ImagesFragment.items list, or the stored videoPath. Saving copies the bytes
 * first and then inserts a media store row. Back and the back button both return to the recent
 * stories screen.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one status from today's stories: extra "type" 0 pages through the status images from
 * "Position", 1 plays the video at "Vplay". Save copies the file on screen into SAVED_FOLDER and
 * records it in the media store; share sends it.
 */
public class ImageViewerWhatsChat extends Activity implements View.OnClickListener {
    /** Where saved statuses go, relative to external storage; the saved stories list it. */
    public static final String SAVED_FOLDER = "StatusSaver";

    ViewPager viewPager;
    /**
     * 0 means images; any other value takes the video branch in every method here.
     */
    int type;
    /**
     * Set only in the video branch, and read only when type is not 0.
     */
    String videoPath;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_image_viewer_);
        this.type = this.getIntent().getIntExtra("type", 0);
        this.viewPager = this.findViewById(R.id.view_pager);
        VideoView videoView = this.findViewById(R.id.myvideoview);
        if (this.type == 0) {
            videoView.setVisibility(View.GONE);
            this.viewPager.setAdapter(new ImagePagerAdapter(this));
            // Indexes ImagesFragment.items, so a missing extra opens the first image.
            this.viewPager.setCurrentItem(this.getIntent().getIntExtra("Position", 0));
        } else {
            this.viewPager.setVisibility(View.GONE);
            this.videoPath = this.getIntent().getStringExtra("Vplay");
            videoView.setVideoPath(this.videoPath);
            videoView.start();
        }
        this.findViewById(R.id.save).setOnClickListener(this);
        this.findViewById(R.id.share).setOnClickListener(this);
        this.findViewById(R.id.backbtn).setOnClickListener(this);
    }

    /** The status file on screen. */
    File currentFile() {
        if (this.type == 0) {
            // The page index is the list index, so the static list must still be the one the pager
            // was built from; rebuilding the images grid in between replaces it.
            return new File(ImagesFragment.items.get(this.viewPager.getCurrentItem()).getPath());
        }
        return new File(this.videoPath);
    }

    private void saveStatus() {
        File source = this.currentFile();
        // The target keeps the source's file name, so saving the same status twice overwrites the
        // earlier copy rather than adding a second one.
        File folder = new File(Environment.getExternalStorageDirectory(), SAVED_FOLDER);
        File target = new File(folder, source.getName());
        folder.mkdirs();
        // Try-with-resources closes both streams even when the copy throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file. A 20000-byte file is copied as 8192, 8192 and 3616
            // bytes, and the loop then stops.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // Returning here skips the media store insert, so a failed copy is never recorded.
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        // _data is the media store's file path column. The table follows type: images for 0, video
        // otherwise.
        values.put("_data", target.getAbsolutePath());
        this.getContentResolver().insert(this.type == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(this, "Saved to " + SAVED_FOLDER, Toast.LENGTH_SHORT).show();
    }

    private void shareStatus() {
        // getUriForFile turns the file into a content URI under that authority; it throws
        // IllegalArgumentException if no provider with that authority covers the path.
        Uri uri = FileProvider.getUriForFile(this, "com.whatswebsaver.whatscan.statussaverwhats.provider", this.currentFile());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(this.type == 0 ? "image/*" : "video/*");
        // Lets the chosen receiver read the content URI without any storage permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ImageViewerWhatsChat.this, RecentStoriesActivityWhatsChat.class);
        // With CLEAR_TOP, an existing stories screen in the task has the activities above it
        // finished instead of gaining a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        // This viewer always finishes, so Back never leads back into it.
        this.finish();
    }

    /**
     * One listener serves the three buttons wired in onCreate, dispatched by view id.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            this.saveStatus();
        } else if (id == R.id.share) {
            this.shareStatus();
        } else if (id == R.id.backbtn) {
            this.onBackPressed();
        }
    }
}
