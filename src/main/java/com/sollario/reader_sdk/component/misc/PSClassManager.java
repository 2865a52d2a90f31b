package com.sollario.reader_sdk.component.misc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.reader.PSEditionReader;

import java.util.HashMap;

/**
 * Holds the class chosen for each reader screen and keeps it in the "system_preferences" store, so
 * a choice made in one run is restored in the next. It also keeps an in-memory map of request
 * codes by class name, which is not persisted.
 */
public class PSClassManager implements IClassManager {

    private static final String TAG = PSClassManager.class.getSimpleName();

    private Class mSearchClass;
    private Class mPageBrowserClass;
    private Class mBookmarksClass;
    private Class mDownloadsClass;
    private Class mArchiveClass;
    private Class mPopupClass;
    private Class mSavedPopupsClass;
    private Class mPopupsClass;
    private HashMap<String, Integer> mClassRequestCodes;
    private ReaderManager mReaderManager;

    /**
     * Any failure while loading recorded classes is reported, not thrown, so construction never
     * fails; fields that could not be restored stay null.
     */
    public PSClassManager()
    {
        try {
            mClassRequestCodes = new HashMap<>();
            // The manager must be fetched before checkForRecordedClasses, because getRecordedClass
            // reads the application context through it.
            mReaderManager = ReaderManager.getInstance();
            checkForRecordedClasses();
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * Each key is applied only when a class was found, so a missing or unloadable entry leaves the
     * field as it was instead of clearing it.
     */
    private void checkForRecordedClasses()
    {
        try {
            Class currentClass = getRecordedClass("class_archivecls");
            if(currentClass != null)
                mArchiveClass = currentClass;

            currentClass = getRecordedClass("class_bookmarkscls");
            if(currentClass != null)
                mBookmarksClass = currentClass;

            currentClass = getRecordedClass("class_downloadscls");
            if(currentClass != null)
                mDownloadsClass = currentClass;

            currentClass = getRecordedClass("class_popupcontainercls");
            if(currentClass != null)
                mPopupClass = currentClass;

            currentClass = getRecordedClass("class_savedpopupscls");
            if(currentClass != null)
                mSavedPopupsClass = currentClass;

            currentClass = getRecordedClass("class_searchcls");
            if(currentClass != null)
                mSearchClass = currentClass;

            currentClass = getRecordedClass("class_pagebrowsercls");
            if(currentClass != null)
                mPageBrowserClass = currentClass;

            currentClass = getRecordedClass("class_popupscls");
            if(currentClass != null)
                mPopupsClass = currentClass;
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * Returns null when there is no application context, when the key is absent or empty, when it
     * holds the marker "[nullClass]" (compared ignoring case), or when the name cannot be loaded.
     */
    private Class getRecordedClass(String preferenceKey)
    {
        Class currentClass = null;
        try {
            Application app = mReaderManager.getApplicationContext();
            if (app != null) {
                SharedPreferences preferences = app.getSharedPreferences("system_preferences", Context.MODE_PRIVATE);
                String className = preferences.getString(preferenceKey, "");
                if (!TextUtils.isEmpty(className) && !className.equalsIgnoreCase("[nullClass]"))
                    currentClass = Class.forName(className);
            }
        }catch(Exception e)
        {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return currentClass;
    }

    /**
     * A null class makes getCanonicalName throw; the exception is reported and nothing is written,
     * so the previous stored name stays on disk.
     */
    private void saveSelectedClass(String preferenceKey, Class selectedClass)
    {
        try {
            Application app = mReaderManager.getApplicationContext();
            if (app != null) {
                // getCanonicalName returns null for anonymous and local classes, and a null string
                // is what gets stored then.
                String className = selectedClass.getCanonicalName();
                SharedPreferences preferences = app.getSharedPreferences("system_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(preferenceKey, className);
                // apply writes in the background, so a read straight after may still see the old
                // value in another process, but this process sees it at once.
                editor.apply();
            }
        }catch(Exception e)
        {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the children contained within an archive edition
     */
    @Override
    public Class getArchiveClass() {
        return mArchiveClass;
    }

    /**
     * Class to represent the children contained within an archive edition
     * @param mArchiveClass Class to use
     */
    @Override
    public void setArchiveClass(Class mArchiveClass) {
        this.mArchiveClass = mArchiveClass;
        saveSelectedClass("class_archivecls", mArchiveClass);
    }

    /**
     * @return A class to represent the bookmarks collection in the menu
     */
    public Class getBookmarksClass() {
        return mBookmarksClass;
    }

    /**
     * Class to represent the bookmarks collection in the menu
     * @param mBookmarksClass Class to use
     */
    public void setBookmarksClass(Class mBookmarksClass) {
        try {
            this.mBookmarksClass = mBookmarksClass;
            saveSelectedClass("class_bookmarkscls", mBookmarksClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the collection of downloaded editions in the menu
     */
    @Override
    public Class getDownloadsClass() {
        return mDownloadsClass;
    }

    /**
     * Class to represent the collection of downloaded editions in the menu
     * @param mDownloadsClass Class to use
     */
    @Override
    public void setDownloadsClass(Class mDownloadsClass) {
        try {
            this.mDownloadsClass = mDownloadsClass;
            saveSelectedClass("class_downloadscls", mDownloadsClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the a popups from a popup collection
     */
    @Override
    public Class getPopupClass() {
        return mPopupClass;
    }

    /**
     * Class to represent the a popups from a popup collection
     * @param mPopupClass Class to use
     */
    @Override
    public void setPopupClass(Class mPopupClass) {
        try {
            this.mPopupClass = mPopupClass;
            saveSelectedClass("class_popupcontainercls", mPopupClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the collection of saved popups in the menu
     */
    @Override
    public Class getSavedPopupsClass() {
        return mSavedPopupsClass;
    }

    /**
     * Class to represent the collection of saved popups in the menu
     * @param mSavedPopupsClass Class to use
     */
    @Override
    public void setSavedPopupsClass(Class mSavedPopupsClass) {
        try {
            this.mSavedPopupsClass = mSavedPopupsClass;
            saveSelectedClass("class_savedpopupscls", mSavedPopupsClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the collection of search results in the menu
     */
    @Override
    public Class getSearchClass() {
        return mSearchClass;
    }

    /**
     * Class to represent the collection of search results in the menu
     * @param mSearchClass Class to use
     */
    @Override
    public void setSearchClass(Class mSearchClass) {
        try {
            this.mSearchClass = mSearchClass;
            saveSelectedClass("class_searchcls", mSearchClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent a user-friendly interface to view all pages of edition
     */
    @Override
    public Class getPageBrowserClass() {
        return mPageBrowserClass;
    }

    /**
     * @param mPageBrowserClass A class to represent a user-friendly interface to view all pages of edition
     */
    @Override
    public void setPageBrowserClass(Class mPageBrowserClass) {
        try {
            this.mPageBrowserClass = mPageBrowserClass;
            saveSelectedClass("class_pagebrowsercls", mPageBrowserClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * @return A class to represent the interface containing page popup information
     */
    @Override
    public Class getPopupsClass() {
        try {
            if (mPopupsClass == null)
                mPopupsClass = PSEditionReader.class;
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return mPopupsClass;
    }

    /**
     * @param mPopupsClass Class to represent the interface containing page popup information
     */
    @Override
    public void setPopupsClass(Class mPopupsClass) {
        try {
            this.mPopupsClass = mPopupsClass;
            saveSelectedClass("class_popupscls", mPopupsClass);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    /**
     * Returns -1 for a null or empty name, an unknown name, or when the map is missing.
     */
    public int getClassRequestCode(String className) {
        try {
            if (mClassRequestCodes != null && !TextUtils.isEmpty(className))
                if (mClassRequestCodes.containsKey(className))
                    return mClassRequestCodes.get(className);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return -1;
    }

    /**
     * A later call for the same name replaces the earlier code, so each name maps to exactly one
     * code.
     */
    public void setClassRequestCode(String className, int requestCode) {
        try {
            if (mClassRequestCodes != null) {
                if (mClassRequestCodes.containsKey(className))
                    mClassRequestCodes.remove(className);
                mClassRequestCodes.put(className, requestCode);
            }
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }
}
