/*
 * Supplies the pager with one bookmarks fragment per content item, built by
 * PSBookmarksFragment.newInstance, and with tab titles chosen through the inherited
 * PSContentAdapter.
 */
package com.sollario.psreadersdk.adapter.bookmarks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.popups.PSBookmarksFragment;

import java.util.List;

public class PSBookmarksAdapter extends PSContentAdapter {

    /**
     * Page type given at construction; the two-argument constructor sets it to "normal".
     */
    protected final String mPageType;

    public PSBookmarksAdapter(FragmentManager fm, List<IContent> mList){
        super(fm, mList);
        mPageType = "normal";
    }

    public PSBookmarksAdapter(FragmentManager fm, List<IContent> mList, String pageType){
        super(fm, mList);
        mPageType = pageType;
    }

    @Override
    public Fragment getNewFragmentInstance(IContent content) {
        return PSBookmarksFragment.newInstance(content);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled "Edition" and every later position "All Editions", whatever item
        // sits there.
        if(position == 0){
            return "Edition";
        }else {
            return "All Editions";
        }
    }
}
