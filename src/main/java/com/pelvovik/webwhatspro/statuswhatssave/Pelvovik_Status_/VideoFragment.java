/*
 * Lists the .mp4 files in the status folder for StatusImageAdapter with type 1, and leaves the
 * static items list as it is.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.support.v7.widget.RecyclerView;

/**
 * Three-column grid of the status videos that the messenger keeps.
 */
public class VideoFragment extends ImagesFragment {
    @Override
    RecyclerView.Adapter createAdapter() {
        return new StatusImageAdapter(getActivity(), listMedia(STATUS_FOLDER, ".mp4"), 1);
    }
}
