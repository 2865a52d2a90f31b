/*
 * Adds a tab layout above the custom toolbar behaviour and forwards tab selection changes to the
 * abstract onTabSelected and onTabUnselected methods. Reselecting a tab does nothing. The header
 * is set up in tab mode and, when the two-argument setupNavBar is used, the tab layout takes on
 * the nav bar's background color.
 */
package com.sollario.reader_sdk.activity;

import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;

public abstract class TabbedToolbarActivity extends CustomToolbarActivity {

    private static final String TAG = "PS_" + "TabbedToolbarActivity";

    protected TabLayout mTabLayout;

    @Override
    public void setupViews() {

        try {
            // Looked up and wired before super.setupViews, so mTabLayout is already set when the
            // parent setup and any subclass code that follows it run.
            mTabLayout = (TabLayout) findViewById(R.id.tabLayout);

            if (mTabLayout != null) {
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        try {
                            // Qualified with the outer class so the call reaches the activity's
                            // abstract method and not this listener's method of the same name.
                            TabbedToolbarActivity.this.onTabSelected(tab);
                        } catch (Exception e) {
                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        try {
                            TabbedToolbarActivity.this.onTabUnselected(tab);
                        } catch (Exception e) {
                            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                        }

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        super.setupViews();
    }

    public abstract void onTabSelected(TabLayout.Tab tab);

    public abstract void onTabUnselected(TabLayout.Tab tab);

    @Override
    protected void setupHeader() {

        try {

            if(mNavigationBar == null) {
                mNavigationBar = (PSNavigationBarView) findViewById(R.id.navigationBar);
            }

            PSConfigNavigationBar config = getConfigNavBar();

            if (config != null) {
                // Four-argument call: hideWhileUpdating false, usesTabs true, animate true. This
                // path does not go through the two-argument override below, so the tab layout is
                // not tinted here.
                setupNavBar(config, false, true, true);
            } else {
                // Unlike the parent, which hides only the bar's contents, this hides the whole bar
                // with overlay off.
                mNavigationBar.setLoaded(true);
                hideNavBar(false);
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupNavBar(PSConfigNavigationBar config, boolean animate) {
        // The parent's two-argument form hides the bar while it updates and turns tabs off.
        super.setupNavBar(config,animate);

        if(config != null) {
            try {
                // Only this two-argument overload applies the tint, and only when both the tab
                // layout and the config's settings exist.
                if (mTabLayout != null && config.settings != null) {
                    mTabLayout.setBackgroundColor(config.settings.backgroundColor);
                }
            } catch (Exception e) {
                onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    @Override
    public void setupNavBarToggle(PSConfigNavigationBar config) {

    }
}
