package com.sollario.reader_sdk.component.object.content;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to house Page Layout data
 */
public class PageGroups extends ArrayList<PageGroup> implements Serializable
{
    private static final String TAG = "PS_" + "PageGroups";

    /**
     * Local reference of the page list representing these groups
     */
    private List<BaseReaderPage> mPageList;

    /**
     * Does the data need to be reversed?
     */
    private boolean mReverseRequired;

    /**
     * Have the pages been reversed (before)?
     */
    private boolean mReversed;

    /**
     * Whether the page layout is in "Double-Page" (landscape mode)
     */
    private boolean mDualPageMode = false;

    /**
     * Constructor.
     *
     * @param size the initial capacity of the groups
     */
    public PageGroups(int size)
    {
        super(size);
        // The page list is only sized here, not filled; groups and pages both start empty.
        mPageList = new ArrayList<>(size);
    }

    /**
     * Constructor.
     *
     * @param pageGroups the PageGroups to copy and use as a basis.
     */
    public PageGroups(PageGroups pageGroups)
    {
        // Copies the group entries but builds a new page list, so later edits to either list do
        // not show in the other; the flags are copied so a refresh rebuilds the same layout.
        super(pageGroups);

        try
        {
            mPageList = new ArrayList<>(pageGroups.getPageList());
            mDualPageMode = pageGroups.mDualPageMode;
            mReverseRequired = pageGroups.mReverseRequired;
            mReversed = pageGroups.mReversed;

        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Constructor.
     *
     * @param pages the list of pages that the PageGroups object represents.
     */
    public PageGroups(@NonNull List<BaseReaderPage> pages)
    {
        try
        {
            // The caller's list is kept as is, not copied, and listToGroups may reverse it in
            // place.
            mPageList = pages;
            // Dual-page mode is still false here, so every page becomes its own group.
            addAll(listToGroups(pages));

        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Constructor.
     *
     * @param pages        the list of {@link BaseReaderPage} that these PageGroups represent
     * @param isDualPage   whether they should be configured in "dualpage" (landscape) mode
     * @param reverseFirst whether the pages need to be reversed
     */
    public PageGroups(@NonNull List<BaseReaderPage> pages, boolean isDualPage, boolean reverseFirst)
    {
        try
        {

            // mReversed is always false in a new object, so this only sets mReverseRequired when
            // reverseFirst is true.
            if (reverseFirst != mReversed)
            {
                mReverseRequired = reverseFirst;
            }

            mPageList = pages;
            // Must come after mPageList is assigned, since it rebuilds the groups from that list.
            setDualPageMode(isDualPage);
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void update(List<BaseReaderPage> pages, boolean isDualPage, boolean reverseFirst)
    {
        try
        {
            // Unlike the constructor, this always overwrites the flag, so passing false cancels a
            // pending reverse that has not yet run.
            mReverseRequired = reverseFirst;
            mPageList = pages;
            setDualPageMode(isDualPage);
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void update(List<BaseReaderPage> pages, boolean isDualPage)
    {
        try
        {
            // Passing false means this overload never asks for a reverse.
            update(pages, isDualPage, false);
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void update(List<BaseReaderPage> pages)
    {
        try
        {
            // Keeps the current layout and only swaps the pages.
            update(pages, mDualPageMode);
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Returns the index of the group holding the page, or -1 for null or no match. The id is
     * matched when present, otherwise the page number; the first matching group wins.
     */
    public int getIndexForPage(@Nullable BaseReaderPage page)
    {
        try
        {

            int size = size();
            if (page != null)
            {
                for (int i = 0; i < size; i++)
                {
                    PageGroup group = get(i);
                    if (group != null)
                    {
                        String id = page.getId();
                        BaseReaderPage groupPage = id != null ? group.getPageById(id) : group.getPageByPnum(page.getPageNum());
                        if (groupPage != null)
                        {
                            return i;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return -1;
    }

    /**
     * Finds the page first, then its group, so this costs two scans of the groups; -1 when no
     * group holds that number.
     */
    public int getIndexForPnum(int pnum)
    {
        BaseReaderPage pageByPnum = getPageByPnum(pnum);
        if (pageByPnum != null)
        {
            try
            {
                return getIndexForPage(pageByPnum);
            }
            catch (Exception e)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return -1;
    }

    public int getIndexForId(@Nullable String id)
    {
        BaseReaderPage pageById = getPageById(id);
        if (pageById != null)
        {
            try
            {
                return getIndexForPage(pageById);
            }
            catch (Exception e)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return -1;
    }

    /**
     * Serves the {@link BaseReaderPage} at the given index within the page list
     *
     * @param index the index of the page to return
     * @return the requested page or null
     */
    public BaseReaderPage getPageByIndex(int index)
    {
        try
        {
            // Indexes the flat page list, not the groups; out-of-range or a null list gives null
            // instead of throwing.
            if (mPageList != null && index >= 0 && index < mPageList.size())
            {
                return mPageList.get(index);
            }
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Serves the page whose PageNumber matches the param
     *
     * @param pnum the target PageNumber to search for
     * @return the matching page or null
     */
    public BaseReaderPage getPageByPnum(int pnum)
    {
        try
        {
            BaseReaderPage readerPage = null;
            for (PageGroup group : this)
            {
                if ((readerPage = group.getPageByPnum(pnum)) != null)
                {
                    return readerPage;
                }
            }
            // Reached only when no group matched, so this is always null.
            return readerPage;
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Nullable
    public BaseReaderPage getPageById(String id)
    {
        try
        {
            BaseReaderPage readerPage = null;
            for (PageGroup group : this)
            {
                if ((readerPage = group.getPageById(id)) != null)
                {
                    return readerPage;
                }
            }
            return readerPage;
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Sets a {@link BaseReaderPage} into its matching group.<br>
     * The page with the same Id is also replaced in the {@link #mPageList}
     */
    public int setPage(@NonNull BaseReaderPage page)
    {
        // Found before the try so the index is returned even if the replacement fails.
        int groupIndex = getIndexForPage(page);
        try
        {
            if (groupIndex > -1)
            {
                PageGroup group = get(groupIndex);
                group.setPageById(page);
                set(groupIndex, group);

                //Find and replace this page in the list of pages
                int s = mPageList.size() - 1;
                // Only the first page with the same id is replaced. A page with a null id throws
                // here and the error is reported.
                for (int i = 0; i <= s; i++)
                {
                    BaseReaderPage tempPage = mPageList.get(i);
                    if (page.getId().equals(tempPage.getId()))
                    {
                        mPageList.set(i, page);
                        break;
                    }
                }
            }
            else if (PSUtils.isDebug())
            {
                Log.e(TAG, "setPage: groupIndex was less than 0");
            }
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return groupIndex;
    }

    /**
     * Returns an {@link PageGroup} list with the current pages.
     *
     * @param pageList the pages to split into groups
     * @return groups with matching page data
     */
    public PageGroups listToGroups(@Nullable List<BaseReaderPage> pageList)
    {
        // Returns an empty set of groups, not null, for a null list.
        if (pageList == null)
        {
            return new PageGroups(0);
        }

        int size = pageList.size();
        // Capacity only; dual mode makes about one group for every two pages, e.g. 10 pages give 6
        // groups: 1 + 4 pairs + 1.
        int groupsSize = mDualPageMode ? size / 2 : size;
        PageGroups groups = new PageGroups(groupsSize);

        try
        {
            if (pageList.size() > 0)
            {
                if (mReverseRequired)
                {
                    // Reverses the caller's list in place, so mPageList and the list passed to the
                    // constructor change too, and mReverseRequired is cleared so a later rebuild
                    // will not reverse it back.
                    reversePages(pageList);
                }

                if (mDualPageMode)
                {
                    // In dual mode the first page stands alone, then pages are paired from index
                    // 1.
                    groups.add(new PageGroup(pageList.get(0)));
                    int tempListSize = pageList.size();

                    // Pairs stop before the last page. With an even count, e.g. 4 pages, this
                    // gives [0], [1,2], [3]; with an odd count, e.g. 5, the last page is paired:
                    // [0], [1,2], [3,4].
                    for (int i = 1; i < tempListSize - 1; i += 2)
                    {
                        groups.add(new PageGroup(pageList.get(i), pageList.get(i + 1)));
                    }
                    // Only an even count leaves the last page unpaired, so it is added alone.
                    if (tempListSize % 2 == 0)
                    {
                        groups.add(new PageGroup(pageList.get(tempListSize - 1), false));
                    }
                }
                else
                {
                    for (BaseReaderPage page : pageList)
                    {
                        PageGroup group = new PageGroup(page);
                        groups.add(group);
                    }
                }
            }
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return groups;
    }

    /**
     * Each inner list is a fresh copy, so changing it does not change the groups; null groups are
     * skipped, so indexes can shift.
     */
    public List<List<BaseReaderPage>> groupsToList()
    {
        List<List<BaseReaderPage>> list = new ArrayList<>(size());
        List<BaseReaderPage> pages;

        try
        {
            for (PageGroup group : this)
            {
                if (group != null)
                {
                    pages = new ArrayList<>(group.getPageCount());
                    pages.addAll(group.getPages());
                    list.add(pages);
                }
            }

        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return list;
    }

    /**
     * Will flag the data as requiring reverse and call for the data to be re-ordered
     */
    public void reversePages()
    {
        try
        {
            // The reverse is applied once during the rebuild, which then clears this flag.
            mReverseRequired = true;
            refreshGroups();
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Reverses the order of the provided list, if required by the {@link #mReverseRequired} condition
     *
     * @param pageList the list of pages to change the order of
     */
    public void reversePages(List<BaseReaderPage> pageList)
    {
        try
        {
            // Does nothing unless a reverse was requested, so calling this twice reverses only
            // once.
            if (mReverseRequired)
            {
                Collections.reverse(pageList);
                mReverseRequired = false;
                mReversed = true;
            }
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * @return the current {@link #mPageList} as a base list
     */
    public List<BaseReaderPage> getPageList()
    {
        return mPageList;
    }

    /**
     * Replaces the list of pages
     *
     * @param pageList the list to set as pages for this PageGroups object
     */
    public void setPageList(List<BaseReaderPage> pageList)
    {
        mPageList = pageList;
    }

    /**
     * @return whether the data is currently structured within groups as landscape or not
     */
    public boolean isDualPageMode()
    {
        return mDualPageMode;
    }

    /**
     * Configures the pages according to the landscape/portrait preference as well as re-orders them if needed
     *
     * @param isDualPage whether they should be configured in "dualpage" (landscape) mode
     */
    public void setDualPageMode(boolean isDualPage)
    {
        try
        {
            mDualPageMode = isDualPage;
            refreshGroups();
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public boolean isReversed()
    {
        return mReversed;
    }

    public boolean isLastPage(@NonNull BaseReaderPage page)
    {
        BaseReaderPage lastPage = getLastPage();
        // getPageByIndex may return null for an empty list, and either id may be null; both throw
        // here and are not caught.
        return page.getId().equalsIgnoreCase(lastPage.getId());
    }

    public boolean isFirstPage(@NonNull BaseReaderPage page)
    {
        BaseReaderPage firstPage = getFirstPage();
        return page.getId().equalsIgnoreCase(firstPage.getId());
    }

    /**
     * @return the index of the first page(group) based on whether the data is reversed (ascending/descending)
     */
    public int getFirstPageIndex()
    {
        // Computed from the group count, as the reader's pager positions are; getFirstPage and
        // getLastPage use page-list indexes instead.
        return isReversed() ? (size() - 1) : 0;
    }

    /**
     * @return the index of the last page(group) based on whether the data is reversed (ascending/descending)
     */
    public int getLastPageIndex()
    {
        return isReversed() ? 0 : (size() - 1);
    }

    /**
     * @return the first page based on whether the data is reversed (ascending/descending)
     */
    public BaseReaderPage getFirstPage()
    {
        return getPageByIndex(isReversed() ? (getPageCount() - 1) : 0);
    }

    /**
     * @return the last page based on whether the data is reversed (ascending/descending)
     */
    public BaseReaderPage getLastPage()
    {
        return getPageByIndex(isReversed() ? 0 : (getPageCount() - 1));
    }

    /**
     * @return the count of pages based on the {@link #mPageList}
     */
    public int getPageCount()
    {
        return mPageList == null ? 0 : mPageList.size();
    }

    /**
     * Clears and rebuilds the current list of groups from the {@link #mPageList}
     */
    public void refreshGroups()
    {
        try
        {
            // Clearing first means a failure while rebuilding leaves no groups at all.
            clear();
            addAll(listToGroups(mPageList));
        }
        catch (Exception e)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
