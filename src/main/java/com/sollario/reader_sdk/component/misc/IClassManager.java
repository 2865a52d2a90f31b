package com.sollario.reader_sdk.component.misc;

/**
 * Which activity class opens each reader screen.
 */
public interface IClassManager {
    Class getArchiveClass();

    void setArchiveClass(Class archiveClass);

    Class getDownloadsClass();

    void setDownloadsClass(Class downloadsClass);

    Class getPopupClass();

    void setPopupClass(Class popupClass);

    Class getSavedPopupsClass();

    void setSavedPopupsClass(Class savedPopupsClass);

    Class getSearchClass();

    void setSearchClass(Class searchClass);

    Class getPageBrowserClass();

    void setPageBrowserClass(Class pageBrowserClass);

    Class getPopupsClass();

    void setPopupsClass(Class popupsClass);
}
