/*
 * Base pager adapter that turns a list of page groups into page fragments for the reader.
 * makeFragment picks the fragment kind from the spread and fit-to-width settings and hands the
 * shared page callback and unique id checker to each fragment. getItem fills the fragment's
 * argument bundle with the content id, edition guid and both flags, while getItemId builds the
 * content id from the group's pages and records it in fragmentIds. updateContents swaps in a new
 * list, either resetting every cached fragment or updating only the changed ones in place.
 * Subclasses only choose the four fragment classes.
 */
package com.sollario.reader_sdk.adapter.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.component.listener.PageCallback;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.BaseContentFragment;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class PagesAdapter extends BasePagerAdapter<PageGroup, PageGroups> {
    private static final String TAG = "PS_" + PagesAdapter.class.getSimpleName();
	
	/**
	 * Bundle keys under which getItem stores the edition guid and both display flags.
	 */
	public static final String ARG_DUALPAGESPREAD = "ARG_DOUBLESPREADSPREAD";
	
	public static final String ARG_FIT_TO_WIDTH = "ARG_FIT_TO_WIDTH";
	public static final String ARG_EDITIONID = "ARG_EDITIONID";

	private ReaderEdition mEdition;
	private boolean mFitToWidth;
	private boolean mDualPageSpread;

	private PageCallback 						mPageCallback;
	private PageFragment.Listener_UniqueIdChecker   mUniqueIdChecker;
	
	public PagesAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public PagesAdapter(FragmentManager fm, PageGroups contents) {
		super(fm, contents);
	}

	public abstract PageFragment getPageFragment();
	public abstract PageFragment getCoverPageFragment();
	public abstract PageFragment getDPSPageFragment();
	public abstract PageFragment getRearCoverPageFragment();

	public Fragment makeFragment(int position) {
		PageFragment frag;
		
		// In dual-page spread mode without fit-to-width, position 0 is the front cover, the last
		// position is the rear cover and the rest are spreads. For 5 groups that gives the cover
		// at 0, spreads at 1 to 3 and the rear cover at 4; with a single group, position 0 takes
		// the cover branch first. Every other mode uses the single page fragment.
		if(isDualPageSpread() && !getFitToWidth()) {
			if(position == 0) {
				frag = getCoverPageFragment();
			} else if(position == getCount()-1) {
				frag = getRearCoverPageFragment();
			} else {
				frag = getDPSPageFragment();
			}
		} else {
			frag = getPageFragment();
		}
		// Listeners are copied onto each new fragment, so setPageCallback and setUniqueIdChecker
		// only reach fragments made after they are called.
		frag.mUniqueIdChecker = mUniqueIdChecker;
		frag.mPageCallback = mPageCallback;
		return frag;
	}
	
	public ReaderEdition getEdition() {
		return mEdition;
	}

	public void setEdition(ReaderEdition edition) {
		mEdition = edition;
	}

	public boolean getFitToWidth() {
		return mFitToWidth;
	}

	public void setFitToWidth(boolean fitToWidth) {
		mFitToWidth = fitToWidth;
	}

	public boolean isDualPageSpread() {
		return mDualPageSpread;
	}

	public void setDualPageSpread(boolean dualPageSpread) {
		mDualPageSpread = dualPageSpread;
	}

	protected boolean checkValidFrag(Fragment frag) {
		return (frag instanceof PageFragment);
	}
	
	public PageFragment.Listener_UniqueIdChecker getUniqueIdChecker() {
		return mUniqueIdChecker;
	}

	public void setPageCallback(PageCallback pageCallback) {
		mPageCallback = pageCallback;
	}

	public void setUniqueIdChecker(PageFragment.Listener_UniqueIdChecker uniqueIdChecker) {
		mUniqueIdChecker = uniqueIdChecker;
	}
	
	public void updateContents(boolean invalidate, PageGroups newList) {
        try {
            boolean reset = false;
            Map<BaseContentFragment, PageGroup> assetsToUpdate = new HashMap<BaseContentFragment, PageGroup>();

            // A missing current list, a length change or an explicit invalidate forces a full
            // reset; only lists of the same length are diffed position by position.
            if ((mContents == null) || (mContents.size() != newList.size()) || invalidate) {
                reset = true;
            } else {
                // Diff keys are positions. If any changed position has no cached
                // BaseContentFragment, for example because that fragment was never created, the
                // whole adapter resets; changed entries with a null value are skipped.
                Map<Integer, Object> diff = PSUtils.getDifference(mContents, newList);
                if (diff.size() > 0) {
                    SparseArray<Fragment> frags = getFragments();
                    for (Map.Entry<Integer, Object> entry : diff.entrySet()) {
                        Fragment frag = frags.get(entry.getKey());
                        if (!(frag instanceof BaseContentFragment)) {
                            reset = true;
                            break;
                        } else if (entry.getValue() != null) {
                            assetsToUpdate.put((BaseContentFragment) frag, (PageGroup) entry.getValue());
                        }
                    }
                }
            }

            // A reset clears the cached fragments and their ids so every page is rebuilt after
            // notifyDataSetChanged. Otherwise only the changed fragments receive their new group
            // through update, and no data change is notified. For example, with 10 groups where
            // positions 3 and 5 changed and both fragments are cached, just those two are updated.
            if (reset) {
                setContents(newList);
                fragmentIds.clear();
                getFragments().clear();
                notifyDataSetChanged();
            } else if (assetsToUpdate.size() > 0) {
                setContents(newList);

                for (Map.Entry<BaseContentFragment, PageGroup> entry : assetsToUpdate.entrySet()) {
                    PageGroup asset = entry.getValue();
                    entry.getKey().update(asset);
                }
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
	}
	
	@Override
	public Fragment getItem(int pagePosition) {
		Fragment frag = super.getItem(pagePosition);

		try {
			// Any existing argument bundle is reused, so values set earlier are kept; the content
			// id, edition guid and both flags are then added or overwritten. getItemId also
			// records the id in fragmentIds.
			Bundle b = frag.getArguments();
			if (b == null) {
				b = new Bundle();
			}

			String contentId = getItemId(pagePosition);
			if (!TextUtils.isEmpty(contentId)) {
				b.putString("arg_contentId", contentId);
			}

			ReaderEdition edition = getEdition();
			if (edition != null) {
				String editionId = edition.getEditionGuid();
				if (!TextUtils.isEmpty(editionId)) {
					b.putString(ARG_EDITIONID, editionId);
				} else {
					Log.e(TAG, "missing editionGuid");
				}
			}

			b.putBoolean(ARG_FIT_TO_WIDTH, getFitToWidth());
			b.putBoolean(ARG_DUALPAGESPREAD, isDualPageSpread());
			frag.setArguments(b);
		}catch(Exception e){
			ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
			ce.setInternalException(e);
			ReaderManager.reportError(ce);
		}

		return frag;
	}

	protected String getItemId(int pagePosition) {
		String contentId = null;
		try {
			PageGroups contents = getContents();
			if (contents != null) {
				// The content id is the left page's page id. For a group holding both pages, it is
				// the left page id joined with the right page's id by PSUtils.insertSeparator. A
				// group without a left page gives null and is not recorded.
				PageGroup group = contents.get(pagePosition);
				BaseReaderPage page = group.getLeft();
				if (page != null) {
					contentId = page.getPageId();
					if (group.hasBoth()) {
						page = group.getRight();
						if (page != null) {
							contentId = PSUtils.insertSeparator(contentId,
									page.getId());
						}
					}
					if (!TextUtils.isEmpty(contentId)) {
						fragmentIds.put(pagePosition, contentId);
					} else {
						Log.e(TAG, "missing itemId");
					}
				}
			}
		}catch(Exception e){
			ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
			ce.setInternalException(e);
			ReaderManager.reportError(ce);
		}
		return contentId;
	}
}
