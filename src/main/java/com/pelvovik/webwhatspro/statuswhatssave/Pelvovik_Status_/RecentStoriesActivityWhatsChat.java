/*
 * Shows a screen with a "Video" tab and an "Images" tab, which swap fragments into the single
 * frame container R.id.simpleFrameLayout. currentFragment records whichever fragment was last
 * placed there. A VideoFragment is put in place during onCreate, before the tabs and their
 * listener exist. After that, each tab selection builds a new fragment and replaces the frame's
 * contents. The system back key and the on-screen back button both lead to the home activity.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.R;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_;

public class RecentStoriesActivityWhatsChat extends android.support.v4.app.FragmentActivity {
    TabLayout tabLayout;
    FrameLayout frameLayout;
    /**
     * Fragment last committed to the frame; a new instance is created on every video or images
     * selection, so no instance is reused across switches.
     */
    android.support.v4.app.Fragment currentFragment = null;
    ImageView backButton;

    /**
     * Fills the frame with a fresh VideoFragment using the same replace-and-transition steps as
     * the tab listener. It only needs the content view to be set, because the transaction finds
     * the container by id.
     */
    private void showVideoFragment() {
        this.currentFragment = new VideoFragment();
        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
        t.replace(R.id.simpleFrameLayout, this.currentFragment);
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        t.commit();
    }

    /**
     * Goes to the home screen with NEW_TASK | CLEAR_TOP instead of the default
     * back step, then closes this screen.
     */
    public void onBackPressed() {
        Intent intent = new Intent(RecentStoriesActivityWhatsChat.this, Pelvovik_HomeActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_recent_stories_);
        AdManager.showBannerAd(this);
        // The tabs are added before the selection listener is registered, so this call is what
        // fills the frame at start-up.
        this.showVideoFragment();
        this.frameLayout = this.findViewById(R.id.simpleFrameLayout);
        this.backButton = this.findViewById(R.id.backbtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed so the button and the system back key take the same
                // route home.
                RecentStoriesActivityWhatsChat.this.onBackPressed();
            }
        });
        this.tabLayout = this.findViewById(R.id.simpleTabLayout);
        TabLayout.Tab tab_video = this.tabLayout.newTab();
        tab_video.setText("Video");
        this.tabLayout.addTab(tab_video);
        TabLayout.Tab tab_images = this.tabLayout.newTab();
        tab_images.setText("Images");
        this.tabLayout.addTab(tab_images);
        // Registered after both tabs are added, so only selections the user makes afterwards reach
        // it.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 creates a VideoFragment and position 1 an ImagesFragment; any other
                // position leaves currentFragment unchanged, so the transaction below re-places
                // that same instance.
                switch (tab.getPosition()) {
                    default: {
                        break;
                    }
                    case 0: {
                        RecentStoriesActivityWhatsChat.this.currentFragment = new VideoFragment();
                        break;
                    }
                    case 1: {
                        RecentStoriesActivityWhatsChat.this.currentFragment = new ImagesFragment();
                    }
                }
                // Every selection commits a replace with a brand-new fragment, so whatever the
                // previous fragment held is lost on each tab switch.
                FragmentTransaction t = RecentStoriesActivityWhatsChat.this.getSupportFragmentManager().beginTransaction();
                t.replace(R.id.simpleFrameLayout, RecentStoriesActivityWhatsChat.this.currentFragment);
                t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                t.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

}
