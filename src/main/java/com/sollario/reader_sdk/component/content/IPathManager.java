package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;

/**
 * Where content is kept on disk: temporary and persistent folders.
 */
public interface IPathManager {
    String getTempCacheDir();

    String getTempDirFor(String... parts);

    String getPersistentCacheDir();

    String getPersistentDirFor(String... parts);

    String buildPath(String base, String... parts);

    void setPersistentPath(String persistentPath);

    void setTempPath(String tempPath);

    String getCurrentPathForContent(IContent content);

    String getPathForPage(BaseReaderPage page, boolean persistent);

    String getPathForEdition(PageCollection submittedEdition, boolean persistent);

    String getUpdatedPathForContent(IContent content);
}
