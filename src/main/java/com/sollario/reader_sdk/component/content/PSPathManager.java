/*
 * Computes directory path strings for content, under the app cache directory for temporary storage
 * or the app files directory for persistent storage. Both roots are resolved to canonical paths in
 * the constructor and can be replaced through the setters. Pages and editions map to
 * subdirectories named by their publication and edition identifiers. getCurrentPathForContent
 * picks the root from the content's present state, while getUpdatedPathForContent picks the
 * persistent root only when content is neither bookmarked nor downloaded. Only strings are
 * returned; no directory is created here.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.io.IOException;

public class PSPathManager implements IPathManager {

    private static final String TAG = PSPathManager.class.getSimpleName();
    private final Application mApplication;
    private String mTempPath;
    private String mPersistentPath;

    public PSPathManager(Application application) {
        mApplication = application;
        try {
            // The cache path is resolved first; if it throws, the files path is not attempted and
            // both roots stay null until set, and building a path from a null root then throws in
            // the StringBuilder constructor.
            mTempPath = getDefaultCacheDir();
            mPersistentPath = getDefaultFilesDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getDefaultCacheDir() throws IOException {
        return mApplication.getCacheDir().getCanonicalPath();
    }

    private String getDefaultFilesDir() throws IOException {
        return mApplication.getFilesDir().getCanonicalPath();
    }

    @Override
    public String getTempCacheDir() {
        return mTempPath;
    }

    @Override
    public String getTempDirFor(String... parts) {
        return buildPath(getTempCacheDir(), parts);
    }

    @Override
    public String getPersistentCacheDir() {
        return mPersistentPath;
    }

    @Override
    public String getPersistentDirFor(String... parts) {
        return buildPath(getPersistentCacheDir(), parts);
    }

    @Override
    public String buildPath(String base, String... parts) {
        // Example: base "/data/cache" with parts ("p1", "", "e7") gives "/data/cache/p1/e7/".
        // Empty and null parts are skipped, and the result always ends with a slash. Nothing is
        // stripped from base, so a base ending in "/" yields a double slash.
        StringBuilder pathBuilder = new StringBuilder(base);

        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                pathBuilder.append("/").append(part);
            }
        }

        return pathBuilder
                .append("/")
                .toString();
    }

    @Override
    public void setPersistentPath(String persistentPath) {
        mPersistentPath = persistentPath;
    }

    @Override
    public void setTempPath(String tempPath) {
        mTempPath = tempPath;
    }

    @Override
    public String getCurrentPathForContent(final IContent content) {
        String path = null;
        try {
            if (content instanceof BaseReaderPage) {
                // Persistent when the content is bookmarked, downloaded or isFromZip is true;
                // content of any type other than BaseReaderPage or ReaderEdition gets null.
                path = getPathForPage((BaseReaderPage) content, (content.isBookmarked() || content.isDownloaded() || content.isFromZip()));
            } else if (content instanceof ReaderEdition) {
                path = getPathForEdition((ReaderEdition) content, (content.isBookmarked() || content.isDownloaded() || content.isFromZip()));
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return path;
    }

    @Override
    public String getPathForPage(BaseReaderPage page, final boolean persistent) {
        String path;
        if (persistent) {
            // A null or empty GUID is skipped by buildPath, which shortens the path instead of
            // failing.
            path = getPersistentDirFor(page.getPubGuid(), page.getEditionGuid());
        } else {
            path = getTempDirFor(page.getPubGuid(), page.getEditionGuid());
        }
        return path;
    }

    @Override
    public String getPathForEdition(PageCollection submittedEdition, final boolean persistent) {
        String path;
        if (persistent) {
            path = getPersistentDirFor(submittedEdition.getPublicationId(), submittedEdition.getEditionGuid());
        } else {
            path = getTempDirFor(submittedEdition.getPublicationId(), submittedEdition.getEditionGuid());
        }
        return path;
    }

    @Override
    public String getUpdatedPathForContent(final IContent content) {
        String path = null;
        try {
            if (content instanceof BaseReaderPage) {
                // For bookmarked or downloaded content the flag is the reverse of the current one:
                // a bookmarked page maps to the temp path here but to the persistent path in
                // getCurrentPathForContent, and a page that is neither maps to persistent.
                // isFromZip is not considered, and any PageCollection is accepted, not only
                // ReaderEdition.
                path = getPathForPage((BaseReaderPage) content, (!content.isBookmarked() && !content.isDownloaded()));
            } else if (content instanceof PageCollection) {
                path = getPathForEdition((PageCollection) content, (!content.isBookmarked() && !content.isDownloaded()));
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return path;
    }
}
