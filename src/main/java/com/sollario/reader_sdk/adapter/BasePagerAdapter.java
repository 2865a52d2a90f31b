/*
 * Pager adapter whose page count comes from a list of IContent items, with mContents overriding
 * the superclass count of cached fragments whenever a list is set.
 */
package com.sollario.reader_sdk.adapter;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.IContent;

import java.util.List;

/**
 * Pager adapter backed by a list of IContent entries; the count follows the size of that list.
 */
public abstract class BasePagerAdapter<T extends IContent, L extends List<T>> extends FragmentPagerAdapter {

    private static final String TAG = BasePagerAdapter.class.getSimpleName();

    protected L mContents;
    /**
     * Static, so it is read once when the class loads and is shared by every instance.
     */
    protected static ReaderManager mReaderManager = ReaderManager.getInstance();

    /**
     * Constructor
     * @param manager
     */
    public BasePagerAdapter(FragmentManager manager, L contents) {
        super(manager);
        mContents = contents;
        // init runs after mContents is assigned, so subclass init code can read the contents. In
        // the other constructor mContents is still null during init.
        init();
    }

    /**
     * Constructor
     * @param manager
     */
    public BasePagerAdapter(FragmentManager manager) {
        super(manager);
        init();
    }

    /**
     * Runs on adapter instantiation, for use by subclasses.
     */
    protected void init() { }

    public L getContents() {
        return mContents;
    }
    public void setContents(L contents) {
        mContents = contents;
    }

    /**
     * Get the count of content entries (editions, pages, etc.)
     * @return int
     */
    @Override
    public int getCount() {
        // With no list set, the count falls back to the number of fragments cached by
        // FragmentPagerAdapter. Once a list is set, its size wins even if it is empty.
        int size = super.getCount();
        if (mContents != null) {
            size = mContents.size();
        }
        return size;
    }
}
