/*
 * Gives the downloads pager one fragment per content item, using the downloaded-editions fragment
 * for ReaderEdition items and the downloaded-pages fragment for any other item, while tab titles
 * come from the position alone.
 */
package com.sollario.psreadersdk.adapter.bookmarks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedEditionsFragment;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedPagesFragment;

import java.util.List;

public class PSDownloadsAdapter extends PSContentAdapter {

    public PSDownloadsAdapter(FragmentManager fm, List<IContent> mList){
        super(fm, mList);
    }

    @Override
    public Fragment getNewFragmentInstance(IContent content) {
        if(content instanceof ReaderEdition){
            return PSDownloadedEditionsFragment.newInstance(content);
        }else{
            return PSDownloadedPagesFragment.newInstance(content);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position, but the fragment type depends on the item's class, so
        // "Editions" labels the editions fragment only when the list has its ReaderEdition first.
        if(position == 0){
            return "Editions";
        }else {
            return "Pages";
        }
    }
}
