package com.sollario.reader_sdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;

import java.util.List;

public class PSContentAdapter extends BasePagerAdapter<IContent, List<IContent>> {
	private static final String TAG = PSContentAdapter.class.getSimpleName();
	
	
	public PSContentAdapter(FragmentManager fm, List<IContent> contentList) {
		super(fm, contentList);
	}

	/**
	 * Implement this to setup a fragment you want the view pager to display
	 */
	@Override
	public Fragment makeFragment(int position) {
		
		IContent contentPiece = null; 
	
		try {
			List<IContent> list = getContents(); 
			// An empty or null list, or an out-of-range position, leaves contentPiece null. The
			// fragment factory is still called with null.
			if(list != null && list.size() > 0 ){ //grab out a content object and pass this to the fragment
				contentPiece = list.get(position); // might be null
			} 
		}   catch (Exception exception) {
			ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
			ex.setInternalException(exception);
			ReaderManager.reportError(ex);

		}
		
		Fragment fragment = getNewFragmentInstance(contentPiece);
		
		return fragment;
	}
	
	/**
	 * Proxy method, used to extend the content adapter and add custom fragment to the pager view.
	 */
	public Fragment getNewFragmentInstance(IContent contentPiece){
		// This returns null unless a subclass overrides it, so the base adapter provides no
		// fragments.
		return null;
	}
	
	public void setArguments(Fragment fragment, BaseContent contentPiece){}
}
