/*
 * Supplies pages for popup content, showing every page slot as a new PSPopupPageFragment,
 * including the cover, rear cover and dual-page spread slots. The PagesAdapter base decides which
 * slot a position is, and this adapter makes all slots the same.
 */
package com.sollario.reader_sdk.adapter.popups;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.reader.PagesAdapter;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.fragment.page.popup.PSPopupPageFragment;

public class PSPopupsAdapter extends PagesAdapter {
	
	public PSPopupsAdapter(FragmentManager fm, PageGroups contents) {
		super(fm, contents);
	}

	@Override
	public PageFragment getPageFragment() {
		return new PSPopupPageFragment();
	}

	@Override
	public PageFragment getCoverPageFragment() {
		return getPageFragment();
	}


	@Override
	public PageFragment getDPSPageFragment() {
		return getPageFragment();
	}

	@Override
	public PageFragment getRearCoverPageFragment() {
		return getPageFragment();
	}
}
