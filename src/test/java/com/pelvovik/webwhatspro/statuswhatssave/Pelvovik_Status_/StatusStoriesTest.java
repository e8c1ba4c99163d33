/*
 * Robolectric tests of the status screens, run on files written under the emulated external
 * storage. The home menu opens RecentStoriesActivityWhatsChat, whose first tab lists the videos of
 * ImagesFragment.STATUS_FOLDER and whose second tab lists the images. A tap opens
 * ImageViewerWhatsChat, whose save copies the file into SAVED_FOLDER and adds a media store row,
 * and whose share sends a content URI. Each test writes its files, then starts the list activity,
 * then reads the grid through grid().
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class StatusStoriesTest {
    /**
     * Registers the media store stand-in; and since each test has its own external storage,
     * clears the folders that FileProvider keeps from the last test.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        // Each test gets a new provider with empty in-memory tables, so the one-row check in
        // assertSavesAndShares counts only that test's save.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // sCache is a private static field of the support library's FileProvider, reached by
        // reflection; if it is absent, setUp fails with NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File write(String folder, String name) throws IOException {
        // Places the file at <external storage>/<folder>/<name> with its name as its content, so
        // "a.jpg" gives five bytes and no two files match, which the byte-for-byte copy check
        // relies on.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    static RecyclerView grid(RecentStoriesActivityWhatsChat activity) {
        // Runs the main looper's pending work, such as the fragment change after a tab select, so
        // the frame layout holds the current tab's list before its first child is cast to
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.simpleFrameLayout)).getChildAt(0);
    }

    static RecentStoriesActivityWhatsChat todaysStories() {
        return Robolectric.setupActivity(RecentStoriesActivityWhatsChat.class);
    }

    @Test
    public void statusMenuHidesItsTitleBarAndOpensTodaysStories() {
        Pelvovik_HomeActivity_ menu = Robolectric.setupActivity(Pelvovik_HomeActivity_.class);
        // Lets the ad load posted on the main looper run, after which the banner container is
        // expected to hold exactly one view.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.getSupportActionBar().isShowing());
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.fb_native_banner_container)).getChildCount());
        menu.findViewById(R.id.ll_today).performClick();
        assertEquals(RecentStoriesActivityWhatsChat.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsStatusVideosAndImagesAndTheViewerSavesAndSharesTheTappedImage() throws IOException {
        write(ImagesFragment.STATUS_FOLDER, "b.mp4");
        write(ImagesFragment.STATUS_FOLDER, "a.mp4");
        File first = write(ImagesFragment.STATUS_FOLDER, "a.jpg");
        File second = write(ImagesFragment.STATUS_FOLDER, "b.PNG");
        write(ImagesFragment.STATUS_FOLDER, "c.txt");
        RecentStoriesActivityWhatsChat activity = todaysStories();
        // Only the two .mp4 files count on the first tab; the images and c.txt stay out.
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        TabLayout tabs = activity.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        RecyclerView images = grid(activity);
        // ImagesFragment.items is static; a.jpg is expected first and b.PNG second, so the
        // upper-case extension still counts as an image.
        assertEquals(first.getAbsolutePath(), ImagesFragment.items.get(0).getPath());
        assertEquals(2, images.getAdapter().getItemCount());

        ImageViewerWhatsChat viewer = tap(activity, images, 1);
        assertEquals(0, viewer.getIntent().getIntExtra("type", -1));
        assertEquals(second, viewer.currentFile());
        assertSavesAndShares(viewer, second, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    @Test
    public void anEmptyOrMissingStatusFolderGivesEmptyGrids() {
        RecentStoriesActivityWhatsChat activity = todaysStories();
        // The status folder does not exist yet, and the video grid is still expected to be empty
        // rather than fail.
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        new File(Environment.getExternalStorageDirectory(), ImagesFragment.STATUS_FOLDER).mkdirs();
        ((TabLayout) activity.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    /** The viewer that a tap on the grid's item at position opens. */
    static ImageViewerWhatsChat tap(RecentStoriesActivityWhatsChat activity, RecyclerView grid, int position) {
        // A null holder, for a position that is not laid out, ends in a NullPointerException here.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ImageViewerWhatsChat.class, intent).setup().get();
    }

    /** Saves the status on screen and checks its copy, its media store row and what share sends. */
    static void assertSavesAndShares(ImageViewerWhatsChat viewer, File status, Uri table, String type) throws IOException {
        viewer.findViewById(R.id.save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), ImageViewerWhatsChat.SAVED_FOLDER + "/" + status.getName());
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        // Looks up the copy's absolute path in the _data column; exactly one row means save
        // registered the copy once in the given table.
        try (Cursor row = viewer.getContentResolver().query(table, null, "_data = ?", new String[]{saved.getAbsolutePath()}, null)) {
            assertEquals(1, row.getCount());
        }

        viewer.findViewById(R.id.share).performClick();
        // The started activity carries the send intent as EXTRA_INTENT, as a chooser does, so the
        // checks read the inner intent.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(type, share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/" + status.getName()));
    }

    @Test
    public void viewerSavesAndSharesTheTappedVideo() throws IOException {
        File video = write(ImagesFragment.STATUS_FOLDER, "a.mp4");
        RecentStoriesActivityWhatsChat activity = todaysStories();
        ImageViewerWhatsChat viewer = tap(activity, grid(activity), 0);
        assertEquals(video.getAbsolutePath(), viewer.getIntent().getStringExtra("Vplay"));
        assertSavesAndShares(viewer, video, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");

        // Back is expected to start the list activity again, not only to finish the viewer.
        viewer.findViewById(R.id.backbtn).performClick();
        assertEquals(RecentStoriesActivityWhatsChat.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
