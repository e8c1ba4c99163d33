/*
 * Lists the saved jpg, jpeg and png files from SAVED_FOLDER and hands them to SavedImageAdapter.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Three-column grid of the saved images.
 */
public class PreviewFragment extends ImagesFragment {
    /** The saved images on show, the same list as SavedImageAdapter.savedItems. */
    public static ArrayList<MediaItem> items = new ArrayList<>();

    @Override
    RecyclerView.Adapter createAdapter() {
        items = listMedia(ImageViewerWhatsChat.SAVED_FOLDER, ".jpg", ".jpeg", ".png");
        return new SavedImageAdapter(getActivity(), items);
    }
}
