/*
 * Tests the saved stories screen and the viewers it opens. Each test writes files into
 * SAVED_FOLDER along with media store rows. tap clicks a grid item and builds the next screen from
 * the intent the grid started, as the app would. The checks cover which tab the extra selects, the
 * share and set-as intents for the file on screen, and delete, which must remove the file and its
 * row, shrink the shared lists and move on.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import static com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_.StatusStoriesTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvovik.webwhatspro.statuswhatssave.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SavedStoriesTest {
    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs StatusStoriesTest's setup, so both classes start from the same state.
        new StatusStoriesTest().setUp();
    }

    /** A saved file with its media store row, as the status viewer leaves it. */
    private static File save(String name, Uri table) throws IOException {
        File file = write(ImageViewerWhatsChat.SAVED_FOLDER, name);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        return file;
    }

    private static int rows(Uri table, File file) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(table, null, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    private static SavedStoriesActivityWhatsChat savedStories(String callingActivity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedStoriesActivityWhatsChat.class)
                .putExtra("callingactivity", callingActivity);
        return Robolectric.buildActivity(SavedStoriesActivityWhatsChat.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // After queued fragment commits run, the frame's only child is the grid, the fragment's
        // root view.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.simpleFrameLayout)).getChildAt(0);
    }

    /** The screen that a tap on the grid's item at position opens, started as the app starts it. */
    private static <T extends Activity> T tap(Activity activity, int position, Class<T> screen) {
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The grid's click is expected to finish this screen before starting the next one.
        assertTrue(activity.isFinishing());
        return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void secondCallOpensOnImagesAnythingElseOnVideo() throws IOException {
        // One image and two videos, so the item counts tell the tabs apart: 1 on Images, 2 on
        // Video.
        save("a.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        save("v.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        save("w.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        SavedStoriesActivityWhatsChat images = savedStories("secondcall");
        assertEquals(1, ((TabLayout) images.findViewById(R.id.simpleTabLayout)).getSelectedTabPosition());
        // secondcall selects the second tab, Images, which shows the single jpg.
        assertEquals(1, grid(images).getAdapter().getItemCount());

        SavedStoriesActivityWhatsChat videos = savedStories("maincall");
        // Any other extra leaves the first tab, Video, selected.
        assertEquals(0, ((TabLayout) videos.findViewById(R.id.simpleTabLayout)).getSelectedTabPosition());
        assertEquals(2, grid(videos).getAdapter().getItemCount());

        videos.findViewById(R.id.backbtn).performClick();
        assertEquals(com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageViewerSharesSetsAsAndDeletesTheImageOnScreen() throws IOException {
        save("a.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        File second = save("b.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        File third = save("c.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sorted by name, position 1 of a.jpg, b.jpg and c.jpg is b.jpg.
        SavedImageViewerWhatsChat viewer = tap(savedStories("secondcall"), 1, SavedImageViewerWhatsChat.class);

        viewer.findViewById(R.id.share).performClick();
        // The started intent is the chooser, and the share intent travels in its EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/b.jpg"));
        viewer.findViewById(R.id.setas).performClick();
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set as carries a plain file URI of the image; share is checked only by the ending of its
        // stream path.
        assertEquals(Uri.fromFile(second), setAs.getData());

        viewer.findViewById(R.id.delete).performClick();
        assertFalse(second.exists());
        assertEquals(0, rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, second));
        // Deleting b.jpg leaves a.jpg and c.jpg, so the shared list holds 2 items.
        assertEquals(2, PreviewFragment.items.size());
        // Delete starts a viewer for the next image. Built from that intent, it shares c.jpg,
        // which now sits at the deleted image's position.
        SavedImageViewerWhatsChat next = Robolectric.buildActivity(SavedImageViewerWhatsChat.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        assertTrue(viewer.isFinishing());
        next.findViewById(R.id.share).performClick();
        share = shadowOf(next).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/" + third.getName()));

        next.findViewById(R.id.backbtn).performClick();
        // Back passes secondcall, so the saved stories screen reopens on Images.
        assertEquals("secondcall", shadowOf(next).getNextStartedActivity().getStringExtra("callingactivity"));
    }

    @Test
    public void videoPlayerSharesAndDeletesItsVideo() throws IOException {
        save("v.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        File second = save("w.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Sorted by name, position 1 of v.mp4 and w.mp4 is w.mp4.
        SavedVideoPlayerWhatsChat player = tap(savedStories("maincall"), 1, SavedVideoPlayerWhatsChat.class);
        assertEquals(second.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());

        player.findViewById(R.id.share).performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/w.mp4"));

        player.findViewById(R.id.delete).performClick();
        assertFalse(second.exists());
        assertEquals(0, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, second));
        // One of the two saved videos remains in the adapter's shared list.
        assertEquals(1, SavedVideoAdapter.savedVideos.size());
        // maincall brings the saved stories screen back on Video.
        assertEquals("maincall", shadowOf(player).getNextStartedActivity().getStringExtra("callingactivity"));
        assertTrue(player.isFinishing());
    }
}
