/*
 * FragmentStatePagerAdapter that caches the fragments it creates in a SparseArray keyed by
 * position. getItem reuses a cached fragment or asks makeFragment for a new one, and destroyItem
 * evicts it. The count is the number of cached fragments, so subclasses supply the real count, as
 * BasePagerAdapter does. getItemPosition finds a BaseContentFragment's position by matching its
 * content id against fragmentIds, which lets notifyDataSetChanged keep, move or drop pages.
 * Failures in restoreState are swallowed and reported only in debug builds.
 */
package com.sollario.reader_sdk.adapter;

import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.BaseContentFragment;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Abstract class to provide basic ViewPagerAdapter functionality - this is a FragmentStatePagerAdapter
 * with some hooks for providing various helper methods which may be needed.
 *
 * Any classes that extend this must provide an implementation for makeFragment, which instantiates and returns a fragment
 * for the given position index.
 */
public abstract class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final static String TAG = "PS_" + FragmentPagerAdapter.class.getSimpleName();

    private FragmentManager fragmentManager;
    /**
     * Holds only fragments that are currently instantiated. destroyItem removes an entry, so
     * positions come and go as the user pages.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Content ids of the loaded fragments, used to resolve item positions.
     */
    protected final SparseArray<String> fragmentIds = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        // Only the current page's fragment reaches RESUMED, and the others are held at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        fragments = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is dropped before the superclass destroys the fragment, so a later
        // getItem for this position builds a new fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Checks to see if the length of the fragment array is greater than 0.
     *
     * @return An integer value indicating the number of items in this adapter. Will return 0 if none are present.
     */
    @Override
    public int getCount() {
        // Counts only cached fragments, so this is 0 until getItem has run. Subclasses must
        // override it for the pager to request any page.
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * Method used to get the loaded fragment based on the specified index in the ViewPager
     * @param position
     * @return Fragment
     */
    public Fragment getExistingFragment(int position) {
        // isInRange checks that the key is present, so a position never cached gives null rather
        // than a lookup miss.
        if (isInRange(position)) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * Overridden method used to create new fragments as required by the ViewPager.
     *
     * @param position The position in the list of the fragment to be created.
     * @return Will return the fetched or created fragment.
     */
    @Override
    public Fragment getItem(int position) {
        // Reuse existing fragment if it already exists.
        Fragment fragment = getExistingFragment(position);

        if(fragment == null) {
            // Creates new fragment.
            fragment = makeFragment(position);
            // The new fragment is cached before it is returned, so repeated getItem calls for one
            // position return the same instance.
            fragments.put(position, fragment);
        }

        return fragment;
    }

    /**
     * Defined method used to create a new fragment, and make any modifications required.
     *
     * @param position The position in the list of the fragment that needs to be created.
     * @return The newly created fragment.
     */
    public abstract Fragment makeFragment(final int position);

    /**
     * Determines if a fragment at the requested value exists.
     *
     * @param position The specific position for checking.
     * @return Will return true if the fragment exists within the <b>fragments</b> SparseArray.
     */
    public boolean isInRange(final int position) {
        // indexOfKey returns a negative number when the key is absent, so any index of 0 or more
        // means the position is cached.
        return fragments != null && fragments.indexOfKey(position) > -1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only if the view is the fragment's own root view. A fragment whose view
        // has not been created matches nothing.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Only restoreState failures are swallowed, so the pager starts without its saved fragment
        // state. Reports are sent only when PSUtils.isDebug() is true.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            if (PSUtils.isDebug()) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // Starts as POSITION_NONE and is overwritten only by a match, which is a linear scan of
        // fragmentIds that treats two null ids as equal. Example: fragmentIds {0:"a", 1:"b"} and a
        // fragment with id "b" give 1, while an unknown id gives POSITION_NONE, so the pager
        // removes that page.
        int index = POSITION_NONE;
        String log = "super";
        if (object instanceof BaseContentFragment) {
            BaseContentFragment fragment = (BaseContentFragment) object;
            log = fragment.getContentId();

            String contentId = fragment.getContentId();
            for (int i = 0; i < fragmentIds.size(); i++) {
                String id = fragmentIds.valueAt(i);
                if (id == null ? contentId == null : id.equals(contentId)) {
                    index = fragmentIds.keyAt(i);
                    break;
                }
            }

            // Also catches a matched key that is negative, mapping any negative result to
            // POSITION_NONE.
            if (index < 0) {
                // Item not found for provided content id, return POSITION_NONE
                index = POSITION_NONE;
            }
        } else {
            // Fragments that are not BaseContentFragment get the superclass answer.
            index = super.getItemPosition(object);
        }
        // log holds the content id for content fragments and "super" for all others.
        Log.d(TAG, log + ", getItemPosition: " + index);
        return index;
    }

    /**
     * Check the fragment is valid for insertion into the ViewPager
     * @param fragment
     * @return boolean
     */
    protected boolean checkValidFrag(Fragment fragment) {
        // Accepts every fragment, so subclasses override this to reject any.
        return true;
    }

}
