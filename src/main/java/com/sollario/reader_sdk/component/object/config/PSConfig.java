/*
 * Holds the top-level reader configuration: page-mode and display flags, a defaults block, and one
 * view section each for archive, search, page browser, bookmarks, downloads, reader and articles.
 * getCachableImages passes each non-null view section through listImages and appends the image
 * URLs it returns. A section that fails or yields nothing adds nothing, and the other sections
 * still count. The parent id is taken from the reader section.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;

public class PSConfig extends BaseContent {

    private static final String TAG = PSConfig.class.getSimpleName();

    public boolean forceDoublePageMode;
    public boolean forceSinglePageMode;
    public PSConfigGenericReader reader;
    public PSConfigGenericView archive;
    public PSConfigGenericView search;
    public PSConfigGenericView pageBrowser;
    public PSConfigGenericView bookmarks;
    public boolean allowScreenshots;

    public PSConfigDefaults defaults;

    public PSConfigGenericView downloads;
    public boolean useSectionPageNumbering;
    public boolean usePageDisplayName;
    public PSConfigGenericReader articles;
    public boolean isRightToLeft;
    public boolean showToasts;

    public PSConfigGenericView getArchive() {
        return this.archive;
    }

    public PSConfigGenericView getBookmarks() {
        return this.bookmarks;
    }

    public PSConfigGenericView getDownloads() {
        return this.downloads;
    }

    public PSConfigDefaults getDefaults() {
        return this.defaults;
    }

    public PSConfigGenericView getPageBrowser() {
        return this.pageBrowser;
    }

    /**
     * The parent id is the reader section's unique id, so a reader section must be set;
     * getReader() is dereferenced here without a null check.
     */
    @Override
    public String getParentId() {
        // Check reader unique ID
        return getReader().getUniqueId();
    }

    public PSConfigGenericReader getReader() {
        return this.reader;
    }

    public PSConfigGenericView getSearch() {
        return this.search;
    }

    public PSConfigGenericReader getArticles() {
        return this.articles;
    }

    public boolean isRightToLeft(){
        return this.isRightToLeft;
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.isRightToLeft = rightToLeft;
    }

    public boolean allowScreenshots(){
        return allowScreenshots;
    }

    public void setAllowScreenshots(boolean allowScreenshots){
        this.allowScreenshots = allowScreenshots;
    }

    public boolean isForceDoublePageMode(){
        return forceDoublePageMode;
    }

    public boolean isForceSinglePageMode(){
        return forceSinglePageMode;
    }

    //region Methods

    public ArrayList<String> getCachableImages() {
        // URLs are appended in the order archive, articles, bookmarks, downloads, page browser,
        // reader, search. Duplicates across sections are kept, so an icon used in two sections
        // appears twice. With every section null, the result is an empty list, not null.
        try {
            ArrayList<String> images = new ArrayList<String>();

            if (getArchive() != null) {
                ArrayList<String> tmp = listImages(getArchive());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getArticles() != null) {
                ArrayList<String> tmp = listImages(getArticles());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getBookmarks() != null) {
                ArrayList<String> tmp = listImages(getBookmarks());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getDownloads() != null) {
                ArrayList<String> tmp = listImages(getDownloads());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getPageBrowser() != null) {
                ArrayList<String> tmp = listImages(getPageBrowser());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            // The reader and articles sections are PSConfigGenericReader, a subclass of
            // PSConfigGenericView, so they go through the same listImages path and use the
            // inherited image collection.
            if (getReader() != null) {
                ArrayList<String> tmp = listImages(getReader());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getSearch() != null) {
                ArrayList<String> tmp = listImages(getSearch());
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            getDefaults();

            // Shrinks the backing array to the element count; the contents are unchanged.
            images.trimToSize();

            return images;
        } catch (Exception ex) {
            // A failure outside the per-section guards is reported, and the whole result becomes
            // null, so callers must handle null as well as an empty list.
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);

            ReaderManager.reportError(cException);

            return null;
        }
    }

    /**
     * Guards a single section: a null section, or one whose collection throws, yields null after
     * any error is reported. getCachableImages treats that null as nothing to add, and a section
     * that returns null itself has the same effect.
     */
    protected ArrayList<String> listImages(PSConfigGenericView object) {
        if (object != null) {
            try {
                return object.getCachableImages();
            } catch (Exception ex) {
                ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                cException.setInternalException(ex);

                ReaderManager.reportError(cException);
            }
        }
        return null;
    }
    //endregion
}
