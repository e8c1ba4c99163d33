/*
 * Pages through the saved images in SavedImageAdapter.savedItems and offers a floating menu to
 * share, set as, or delete the image at the tracked index. position starts from the "Position"
 * extra and follows the pager while it scrolls; every action looks up its file path in savedItems
 * at that index. A delete removes the file, its MediaStore row and its list entry, then restarts
 * this activity at the same index. Every button click advances the shared ClickCounter, which
 * shows an interstitial when it reaches its limit. A successful share, set-as or delete also
 * schedules an interstitial 1.5 s later.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.annotation.SuppressLint;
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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;

public class SavedImageViewerWhatsChat extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager viewPager;
    /**
     * Index into SavedImageAdapter.savedItems that share, set-as and delete act on; it must stay
     * within the list's bounds when one of them runs.
     */
    int position;
    FloatingActionButton shareButton;
    FloatingActionButton deleteButton;
    FloatingActionButton setAsButton;
    FloatingActionMenu actionMenu;
    ImageView backButton;

    private void deleteImage() {
        String currentImagePath = SavedImageAdapter.savedItems.get(this.position).getPath();
        Uri photoUri = Uri.parse(currentImagePath);
        File file = new File(photoUri.getPath());
        if (file.exists()) {
            if (file.delete()) {
                // The MediaStore lookup uses the unparsed string, so it matches only when that
                // string equals the _data path stored in MediaStore.
                this.deleteFromMediaStore(new File(currentImagePath));
                // The entry is removed only after the file is gone, so the list keeps matching the
                // disk. Reopening at the same index then shows the next image: deleting index 2 of
                // 5 leaves 4 items and reopens at index 2, formerly index 3.
                SavedImageAdapter.savedItems.remove(this.position);
                Intent intent = new Intent(this, SavedImageViewerWhatsChat.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Position", this.position);
                this.startActivity(intent);
                // The Handler posts to the main thread 1500 ms later, after finish() below has
                // run, so it passes the application context rather than this activity.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AdManager.showInterstitialAd(SavedImageViewerWhatsChat.this.getApplicationContext());
                    }
                }, 1500);
                this.finish();
                Toast.makeText(this, "Image Deleted Successfully....", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("file not Deleted :" + photoUri.getPath());
            }
        }
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path and deletes it by
     * _id. Only the first match is removed, and no match deletes nothing; the cursor is closed in
     * both cases.
     */
    private void deleteFromMediaStore(File file) {
        String[] projection = new String[]{"_id"};
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, projection, "_data = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        cursor.close();
    }

    @SuppressLint(value={"LongLogTag"})
    private void setAsImage() {
        String path = SavedImageAdapter.savedItems.get(this.position).getPath();
        File file = new File(path);
        if (file.exists()) {
            Intent iWallpaper = new Intent("android.intent.action.ATTACH_DATA");
            iWallpaper.setDataAndType(Uri.fromFile(file), "image/*");
            iWallpaper.putExtra("jpg", "image/*");
            this.startActivity(Intent.createChooser(iWallpaper, "set as"));
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    AdManager.showInterstitialAd(SavedImageViewerWhatsChat.this.getApplicationContext());
                }
            }, 1500);
        }
    }

    /**
     * ViewPager reports the index of the first page being displayed while scrolling, and that
     * index becomes the target of the menu actions; onPageSelected is left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageSelected(int value) {
    }

    /**
     * Returns to the saved-stories screen, tagging the intent with "callingactivity" =
     * "secondcall", and finishes this viewer.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SavedImageViewerWhatsChat.this, SavedStoriesActivityWhatsChat.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("callingactivity", "secondcall");
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Counter step shared with the menu listener. If limit were 3, successive clicks move counter
     * 1→2→3, and the next click shows an ad and resets it to 1. Back-button clicks count as well.
     */
    public void onClick(View view) {
        if (ClickCounter.limit == ClickCounter.counter) {
            ClickCounter.counter = 1;
            AdManager.showInterstitialAd(this.getApplicationContext());
        } else {
            ClickCounter.counter++;
        }
        int id = view.getId();
        if (id == R.id.share) {
            this.actionMenu.close(true);
            this.shareImage();
        } else if (id == R.id.setas) {
            this.actionMenu.close(true);
            this.setAsImage();
        } else if (id == R.id.delete) {
            this.actionMenu.close(true);
            this.deleteImage();
        } else if (id == R.id.backbtn) {
            this.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_saved_image_viewer_);
        AdManager.showBannerAd(this);
        this.actionMenu = this.findViewById(R.id.material_design_android_floating_action_menu);
        this.shareButton = this.findViewById(R.id.share);
        this.setAsButton = this.findViewById(R.id.setas);
        this.deleteButton = this.findViewById(R.id.delete);
        this.backButton = this.findViewById(R.id.backbtn);
        this.shareButton.setOnClickListener(this);
        this.setAsButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // Without extras the pager gets no adapter and position stays 0, so the actions would read
        // savedItems index 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.position = bundle.getInt("Position");
            this.viewPager = this.findViewById(R.id.view_pager);
            PreviewPagerAdapter adapter = new PreviewPagerAdapter(this);
            this.viewPager.setAdapter(adapter);
            // Opens the pager on the requested image before the listener starts tracking scroll
            // positions.
            this.viewPager.setCurrentItem(this.position);
            this.viewPager.addOnPageChangeListener(this);
        }
        // Tapping the menu itself also advances the ad counter, and closes the menu if it is open.
        this.actionMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickCounter.limit == ClickCounter.counter) {
                    ClickCounter.counter = 1;
                    AdManager.showInterstitialAd(SavedImageViewerWhatsChat.this.getApplicationContext());
                } else {
                    ClickCounter.counter++;
                }
                if (SavedImageViewerWhatsChat.this.actionMenu.isOpened()) {
                    SavedImageViewerWhatsChat.this.actionMenu.close(true);
                }
            }
        });
    }

    /**
     * getUriForFile throws IllegalArgumentException unless the authority names a declared provider
     * whose configured paths cover the file. The receiving app then gets a content Uri, not a file
     * path.
     */
    private void shareImage() {
        Uri uri = FileProvider.getUriForFile(this, "com.whatswebsaver.whatscan.statussaverwhats.provider", new File(SavedImageAdapter.savedItems.get(this.position).getPath()));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("image/*");
        this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AdManager.showInterstitialAd(SavedImageViewerWhatsChat.this.getApplicationContext());
            }
        }, 1500);
    }
}
