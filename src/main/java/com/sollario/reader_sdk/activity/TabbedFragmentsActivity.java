/*
 * Binds a view pager to the tab layout of the parent activity, using an adapter of content items.
 * setupViews runs the parent's view setup first, which finds the tab layout, then attaches the
 * adapter to the pager and links the tabs to it. updateItems later swaps the adapter's contents
 * and refreshes the pager.
 */
package com.sollario.reader_sdk.activity;

import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.widget.PSViewPager;

import java.util.List;

public abstract class TabbedFragmentsActivity extends TabbedToolbarActivity {

    private static final String TAG = "PS_" + "TabbedFragmentsActivity";

    protected PSViewPager mViewPager;
    protected BasePagerAdapter<IContent, List<IContent>> mAdapter;

    public PSContentAdapter getAdapter() {
        // Builds a new adapter on every call; setupViews calls it once and keeps the result in
        // mAdapter.
        return new PSContentAdapter(getSupportFragmentManager(), null);
    }

    @Override
    public void setupViews() {
        // Must come first: the parent setup assigns mTabLayout, which is then linked to the pager
        // below.
        super.setupViews();

        try {
            mViewPager =  (PSViewPager) findViewById(R.id.viewPager);

            mAdapter = getAdapter();

            if (mViewPager != null) {
                mViewPager.setAdapter(mAdapter);

                // Linking the tabs to the pager makes them follow the adapter's pages.
                mTabLayout.setupWithViewPager(mViewPager);
            } else {
                Log.e(TAG, "You need to include a view pager in the layout to use this activity");
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    public void updateItems(List<IContent> items) {
        try {

            // Needs setupViews to have run first; otherwise mAdapter is null and the failure is
            // routed to onContentException. notifyDataSetChanged makes the pager rebuild its pages
            // from the new list.
            mAdapter.setContents(items);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }
}
