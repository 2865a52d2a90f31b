/*
 * PageGroup holds one or two reader pages in a left and a right slot and presents them to callers
 * as a single IContent. Most string accessors join the two pages' values with
 * PSUtils.insertSeparator when both slots are filled, and otherwise delegate to getPage(), which
 * prefers the left slot. Most boolean flags are ORed across the pages, but hasContent requires
 * both. Nearly every method catches any exception, wraps it in a ContentException reported through
 * ReaderManager.reportError, and returns a neutral value. The two slots are the only state,
 * changed through the constructors, setters, addContent and setPageById; lookups always check left
 * before right.
 */
package com.sollario.reader_sdk.component.object.content;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serializable, so both page slots are serialized with the group.
 */
public class PageGroup implements IContent, Serializable {
    /**
     * Source label attached to every ContentException this class reports.
     */
    private static final String TAG = "PageGroup";

    private BaseReaderPage mLeft;
    private BaseReaderPage mRight;

    /**
     * Fills only the left slot, so getPageCount() is 1 for a non-null page and isDualPage() is
     * false.
     */
    public PageGroup(BaseReaderPage page) {
        mLeft = page;
    }

    public PageGroup(BaseReaderPage left, BaseReaderPage right) {
        mLeft = left;
        mRight = right;
    }

    /**
     * Passing false places the page in the right slot and leaves mLeft null; getPage() still
     * returns it through its fallback to the right slot.
     */
    public PageGroup(BaseReaderPage page, boolean left) {
        if (left) {
            mLeft = page;
        } else {
            mRight = page;
        }
    }

    /**
     * With pages A and B the result is insertSeparator(A's name, B's name); with one page it is
     * that page's name; with no pages, or if a page throws, it is null. The getters below that
     * return strings follow the same three cases.
     */
    @Override
    public String getDisplayName() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getDisplayName(), mRight.getDisplayName());
            } else if (getPage() != null) {
                return getPage().getDisplayName();
            }
        } catch (Exception ex) {
            // The exception is reported and swallowed, so a caller cannot tell a failure from an
            // empty group; both give null.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public String getContentDir() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getContentDir(), mRight.getContentDir());
            } else if (getPage() != null) {
                return getPage().getContentDir();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public String getFileName() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getFileName(), mRight.getFileName());
            } else if (getPage() != null) {
                return getPage().getFileName();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public String getFullPath() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getFullPath(), mRight.getFullPath());
            } else if (getPage() != null) {
                return getPage().getFullPath();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * For a two-page group the returned type is a joined pair, not a single type value, so callers
     * comparing against one type see a mismatch.
     */
    @Override
    public String getContentType() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getContentType(), mRight.getContentType());
            } else if (getPage() != null) {
                return getPage().getContentType();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * This joined id is the same form that getPageById accepts and maps back to the left page.
     */
    @Override
    public String getId() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getId(), mRight.getId());
            } else if (getPage() != null) {
                return getPage().getId();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public String getPageType() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getPageType(), mRight.getPageType());
            } else if (getPage() != null) {
                return getPage().getPageType();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public String getUrl() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getUrl(), mRight.getUrl());
            } else if (getPage() != null) {
                return getPage().getUrl();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * True if either page is bookmarked; for example, left bookmarked and right not gives true.
     */
    @Override
    public boolean isBookmarked() {
        try {
            if (hasBoth()) {
                return mLeft.isBookmarked() || mRight.isBookmarked();
            } else if (getPage() != null) {
                return getPage().isBookmarked();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    @Override
    public boolean isDownloaded() {
        try {
            if (hasBoth()) {
                return mLeft.isDownloaded() || mRight.isDownloaded();
            } else if (getPage() != null) {
                return getPage().isDownloaded();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    /**
     * Built the same way as getId, from each page's own key.
     */
    @Override
    public String getKey() {
        try {
            if (hasBoth()) {
                return PSUtils.insertSeparator(mLeft.getKey(), mRight.getKey());
            } else if (getPage() != null) {
                return getPage().getKey();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    @Override
    public boolean isFromCache() {
        try {
            if (hasBoth()) {
                return mLeft.isFromCache() || mRight.isFromCache();
            } else if (getPage() != null) {
                return getPage().isFromCache();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    @Override
    public boolean isFromZip() {
        try {
            if (hasBoth()) {
                return mLeft.isFromZip() || mRight.isFromZip();
            } else if (getPage() != null) {
                return getPage().isFromZip();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    /**
     * If the other group holds one page, that page is compared with this group's getPage(), which
     * is the left page when present. If the other holds both, both slots must match in order, but
     * only when this group also holds both. Every other case, including a non-PageGroup argument,
     * falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PageGroup) {
            PageGroup content = (PageGroup) obj;
            if (!content.hasBoth()) {
                if (content.getPage() != null) {
                    return content.getPage().equals(getPage());
                }
            } else {
                BaseReaderPage left = content.getLeft();
                BaseReaderPage right = content.getRight();
                if (hasBoth()) {
                    return left.equals(mLeft) && right.equals(mRight);
                }
            }
        }
        return super.equals(obj);
    }

    /**
     * Matches equals: two pages hash together, one page hashes like the page itself, and an empty
     * group uses its identity hash.
     */
    @Override
    public int hashCode() {
        if (hasBoth()) {
            return Objects.hash(mLeft, mRight);
        } else if (getPage() != null) {
            return getPage().hashCode();
        }
        return super.hashCode();
    }

    /**
     * Unlike the ORed flags, a two-page group reports content only when both pages have it; left
     * with content and right without gives false. An empty group makes getPage() return null, and
     * the resulting exception is reported before false is returned.
     */
    @Override
    public boolean hasContent() {
        boolean hasContent = false;
        boolean leftContent = false;
        boolean rightContent = false;
        try {
            if (isDualPage()) {
                if (hasLeft()) {
                    leftContent = mLeft.hasContent();
                }
                if (hasRight()) {
                    rightContent = mRight.hasContent();
                }
                hasContent = (leftContent && rightContent);
            } else {
                hasContent = getPage().hasContent();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return hasContent;
    }

    /**
     * A PageGroup argument fills each empty slot directly or merges into the existing page via its
     * addContent. When the incoming group has both pages, the returned value is the right slot's
     * result because it replaces the left one. Any other content is routed by id to the first slot
     * whose page has the same id; a null or empty id adds nothing and returns false.
     */
    @Override
    public boolean addContent(IContent content) {
        boolean contentAdded = false;
        try {
            if (content instanceof PageGroup) {
                PageGroup group = (PageGroup) content;
                if (group.hasLeft()) {
                    if (mLeft == null) {
                        mLeft = group.getLeft();
                        contentAdded = true;
                    } else {
                        contentAdded = mLeft.addContent(group.getLeft());
                    }
                }
                if (group.hasRight()) {
                    if (mRight == null) {
                        mRight = group.getRight();
                        contentAdded = true;
                    } else {
                        contentAdded = mRight.addContent(group.getRight());
                    }
                }
            } else if (content != null) {
                // Content with no id cannot be matched to a slot, so it is left out.
                String id = content.getId();
                if (!TextUtils.isEmpty(id)) {
                    if (hasLeft() && id.equals(mLeft.getId())) {
                        contentAdded = mLeft.addContent(content);
                    } else if (hasRight() && id.equals(mRight.getId())) {
                        contentAdded = mRight.addContent(content);
                    }
                }
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return contentAdded;
    }

    /**
     * True if either page is encrypted, so a caller that decrypts should check each page on its
     * own.
     */
    @Override
    public boolean isEncrypted() {
        try {
            if (hasBoth()) {
                return mLeft.isEncrypted() || mRight.isEncrypted();
            } else if (getPage() != null) {
                return getPage().isEncrypted();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    /**
     * Not joined for two pages: only the primary page's parent id is returned, the left one when
     * present.
     */
    @Override
    public String getParentId() {
        try {
            BaseReaderPage page = getPage();
            if (page != null) {
                return page.getParentId();
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * The right page is checked only when the left did not match; an empty group gives false.
     */
    public boolean isPageNum(int page) {
        boolean contains = false;
        try {
            contains = hasLeft() && mLeft.getPageNum() == page;
            if (hasRight() && !contains) {
                contains = mRight.getPageNum() == page;
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return contains;
    }

    /**
     * Compares with each page's own id, not the joined id. If the left page's id is null, the call
     * throws before the right page is checked, so the error is reported and the result is false.
     */
    public boolean isPageId(String id) {
        boolean contains = false;
        try {
            if (hasLeft()) {
                contains = mLeft.getId().equals(id);
            }
            if (hasRight() && !contains) {
                contains = mRight.getId().equals(id);
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return contains;
    }

    /**
     * Matching uses BaseReaderPage.equals, left slot first.
     */
    public boolean contains(BaseReaderPage content) {
        boolean contains = false;
        try {
            if (hasLeft()) {
                contains = mLeft.equals(content);
            }
            if (hasRight() && !contains) {
                contains = mRight.equals(content);
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return contains;
    }

    /**
     * Ranges from 0 to 2 and counts only non-null slots.
     */
    public int getPageCount() {
        int count = 0;
        try {
            if (hasLeft()) {
                count++;
            }
            if (hasRight()) {
                count++;
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return count;
    }

    /**
     * True only when both slots are filled, which is the same condition as hasBoth().
     */
    public boolean isDualPage() {
        try {
            if (getPageCount() > 1) {
                return true;
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return false;
    }

    public boolean hasLeft() {
        return mLeft != null;
    }

    public boolean hasRight() {
        return mRight != null;
    }

    public boolean hasBoth() {
        return hasLeft() && hasRight();
    }

    public BaseReaderPage getLeft() {
        return mLeft;
    }

    public void setLeft(BaseReaderPage baseReaderPage) {
        mLeft = baseReaderPage;
    }

    public BaseReaderPage getRight() {
        return mRight;
    }

    public void setRight(BaseReaderPage baseReaderPage) {
        mRight = baseReaderPage;
    }

    /**
     * Replaces whichever slot currently holds a page with the same id; if both pages share that
     * id, both are replaced. A null argument is ignored, and a null id throws, which is reported,
     * leaving the slots as they were.
     */
    public void setPageById(BaseReaderPage baseReaderPage) {
        if (baseReaderPage != null) {
            try {
                String id = baseReaderPage.getId();
                if (hasLeft() && id.equals(mLeft.getId())) {
                    mLeft = baseReaderPage;
                }
                if (hasRight() && id.equals(mRight.getId())) {
                    mRight = baseReaderPage;
                }
            } catch (Exception ex) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(ex);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Returns the primary page, left before right, or null when both slots are empty; most
     * single-page branches in this class depend on this order.
     */
    public BaseReaderPage getPage() {
        try {
            if (hasLeft()) {
                return mLeft;
            } else if (hasRight()) {
                return mRight;
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * Index 0 returns mLeft and any other index, negatives included, returns mRight, with no
     * fallback, so either result may be null.
     */
    public BaseReaderPage getPage(int index) {
        if (index == 0) {
            return mLeft;
        }
        return mRight;
    }

    /**
     * Builds a new list on each call, left before right, whose size equals getPageCount().
     */
    public List<BaseReaderPage> getPages() {
        List<BaseReaderPage> pages = new ArrayList<>();
        try {
            if (hasLeft()) {
                pages.add(mLeft);
            }
            if (hasRight()) {
                pages.add(mRight);
            }
        } catch (Exception ex) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
        return pages;
    }

    /**
     * A combined id is compared case-insensitively and a single id exactly. A combined id that
     * does not match gives null without trying the individual ids.
     */
    public BaseReaderPage getPageById(String id) {
        BaseReaderPage page = null;
        if (id != null) {
            try {
                // a combined id of both pages resolves to the left page
                if (hasBoth() && id.contains("{|}")) {
                    if (id.equalsIgnoreCase(PSUtils.insertSeparator(mLeft.getId(), mRight.getId()))) {
                        page = mLeft;
                    }
                } else {
                    if (hasLeft() && id.equals(mLeft.getId())) {
                        page = mLeft;
                    }
                    if (hasRight() && page == null && id.equals(mRight.getId())) {
                        page = mRight;
                    }
                }
            } catch (Exception ex) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(ex);
                ReaderManager.reportError(exception);
            }
        }
        return page;
    }

    /**
     * Only positive page numbers are looked up; 0 or a negative number returns null without
     * checking either slot.
     */
    public BaseReaderPage getPageByPnum(int pageNum) {
        BaseReaderPage page = null;
        if (pageNum > 0) {
            try {
                if (hasLeft() && pageNum == mLeft.getPageNum()) {
                    page = mLeft;
                }
                // Once the left page has matched, the right is not checked, so two pages with the
                // same number resolve to the left one.
                if (hasRight() && page == null && pageNum == mRight.getPageNum()) {
                    page = mRight;
                }
            } catch (Exception ex) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(ex);
                ReaderManager.reportError(exception);
            }
        }
        return page;
    }
}
