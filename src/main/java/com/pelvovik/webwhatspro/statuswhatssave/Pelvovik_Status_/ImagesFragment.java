/*
 * Lists the media files in one folder under external storage and shows them in a grid.
 * onCreateView inflates the grid layout and calls createAdapter, the hook subclasses override to
 * choose folder, extensions and adapter. This class's own adapter also publishes its list in the
 * static items, so the image viewer can index it by pager position.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovik.webwhatspro.statuswhatssave.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Three-column grid of the status images that the messenger keeps. The other grids extend it with
 * their own adapter.
 */
public class ImagesFragment extends Fragment {
    /** Relative to external storage. */
    static final String STATUS_FOLDER = "WhatsApp/Media/.Statuses";

    /** The status images on show; ImagePagerAdapter pages through them. */
    public static ArrayList<MediaItem> items = new ArrayList<>();

    /**
     * The files in folder (relative to external storage) whose names end with one of the
     * extensions, by path; a missing folder gives none.
     */
    static ArrayList<MediaItem> listMedia(String folder, String... extensions) {
        ArrayList<MediaItem> list = new ArrayList<>();
        // listFiles gives null for a missing or unreadable folder, which the next check turns into
        // an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        if (files == null) {
            return list;
        }
        // Files compare by path, and all of them share one folder, so the grid is in name order:
        // a.jpg comes before b.jpg.
        Arrays.sort(files);
        for (File file : files) {
            for (String extension : extensions) {
                // Only the file name is lower-cased, so IMG.JPG matches .jpg but the extensions
                // passed in must themselves be lower case.
                if (file.getName().toLowerCase().endsWith(extension)) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setPath(file.getAbsolutePath());
                    mediaItem.setTitle(file.getName());
                    list.add(mediaItem);
                }
            }
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.pelvovik_fragment_grid_, container, false);
        grid.setAdapter(createAdapter());
        return grid;
    }

    RecyclerView.Adapter createAdapter() {
        // Replaced every time the view is created, so the viewer always indexes the most recently
        // built status image grid.
        items = listMedia(STATUS_FOLDER, ".jpg", ".jpeg", ".png");
        // This grid passes 0, and VideoFragment passes 1 for videos.
        return new StatusImageAdapter(getActivity(), items, 0);
    }
}
