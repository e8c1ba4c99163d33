/*
 * Hosts one saved-status grid at a time in simpleFrameLayout, under a tab bar. The tab listener
 * builds a new fragment on every selection and swaps it into the frame, so each tab change reads
 * the folder again. Back and the back button both lead to the status home screen and finish this
 * one.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_;
import com.pelvovik.webwhatspro.statuswhatssave.R;

/**
 * The saved statuses in two tabs, Video and Images. Extra "callingactivity" "secondcall" opens on
 * Images, anything else on Video.
 */
public class SavedStoriesActivityWhatsChat extends FragmentActivity {

    /** Three-column grid of the saved videos. */
    public static class SavedVideoFragment extends ImagesFragment {
        @Override
        RecyclerView.Adapter createAdapter() {
            // Only .mp4 files count as saved videos. The list lives only in the adapter, not in a
            // static field here.
            return new SavedVideoAdapter(getActivity(), listMedia(ImageViewerWhatsChat.SAVED_FOLDER, ".mp4"));
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes the grid already in the frame. commit runs the change on a later
        // main-loop pass, not at once.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.simpleFrameLayout, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SavedStoriesActivityWhatsChat.this, Pelvovik_HomeActivity_.class);
        // CLEAR_TOP finishes any activities above an existing home screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_recent_stories_);
        this.findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedStoriesActivityWhatsChat.this.onBackPressed();
            }
        });
        TabLayout tabLayout = this.findViewById(R.id.simpleTabLayout);
        // Set before the tabs are added, so that adding the selected tab shows its grid.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is Video and any other position is Images; no fragment is reused.
                showFragment(tab.getPosition() == 0 ? new SavedVideoFragment() : new PreviewFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected automatically, so the Video grid shows even when the
        // extra is absent.
        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        // The second argument selects Images only when the extra equals secondcall. Calling equals
        // on the literal makes a missing extra give false instead of throwing. When it is true,
        // Images is selected after Video, so its grid replaces Video's.
        tabLayout.addTab(tabLayout.newTab().setText("Images"),
                "secondcall".equals(this.getIntent().getStringExtra("callingactivity")));
    }
}
