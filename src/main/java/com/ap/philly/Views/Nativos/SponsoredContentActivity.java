/*
 * Hosts a Nativo sponsored landing page. onCreate reads the section URL, container hash and
 * campaign id from the intent and passes them to NativoSDK.initLandingPage with LandingPage as the
 * template class. The toolbar becomes the action bar with an up button, which finishes the
 * activity.
 */
package com.ap.philly.Views.Nativos;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.ap.philly.R;
import com.ap.philly.Views.AbstractBaseActivity;
import com.ap.philly.databinding.ActivitySponsoredContentBinding;
import com.chartbeat.ChartBeatTracker;

import net.nativo.sdk.NativoSDK;

public class SponsoredContentActivity extends AbstractBaseActivity {
    /**
     * Intent extra keys; the two int extras read as 0 when absent, and the section URL reads as
     * null.
     */
    public static final String SECTION_URL = "SECTION_URL";
    public static final String SP_CONTAINER_HASH = "CONTAINER_HASH";
    public static final String CAMPAIGN_ID = "CAMPAIGN_ID";

    private ActivitySponsoredContentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySponsoredContentBinding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);

        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);

        String section_url = getIntent().getStringExtra(SECTION_URL);
        int campaignId = getIntent().getIntExtra(CAMPAIGN_ID, 0);
        int containerHash = getIntent().getIntExtra(SP_CONTAINER_HASH, 0);

        //Initialize the landing page with section URL, container hash and campaign Id
        NativoSDK.initLandingPage(this, section_url, containerHash, campaignId, LandingPage.class);

        // The window background is made transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The binding's toolbar serves as the action bar, with its title hidden and an up button
        // given an accessibility description.
        setSupportActionBar(binding.toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setHomeActionContentDescription(getString(R.string.back_button_accessibility));
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The up button closes this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each user interaction is reported to the Chartbeat tracker.
        ChartBeatTracker.getInstance().userInteracted();
    }
}
