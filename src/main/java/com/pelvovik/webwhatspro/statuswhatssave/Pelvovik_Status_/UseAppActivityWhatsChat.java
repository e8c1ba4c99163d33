/*
 * Shows the pelvovik_activity_use_app_ layout with a banner ad. The system back key and the
 * on-screen back button both open the home activity with NEW_TASK | CLEAR_TOP and finish this
 * screen.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.R;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_;

public class UseAppActivityWhatsChat extends Activity {
    ImageView backButton;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(UseAppActivityWhatsChat.this, Pelvovik_HomeActivity_.class);
        // CLEAR_TOP removes any activities above an existing home instance in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pelvovik_activity_use_app_);
        AdManager.showBannerAd(this);
        this.backButton = this.findViewById(R.id.backbtn);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the button through onBackPressed so it follows exactly the same route
                // home.
                UseAppActivityWhatsChat.this.onBackPressed();
            }
        });
    }
}
