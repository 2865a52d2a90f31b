/*
 * Common contract for content objects: merging another content in, checking whether a local file
 * is available and building its path, plus identity, location, type and flag accessors.
 */
package com.sollario.reader_sdk.component.object.content;

public interface IContent {

    boolean addContent(IContent content);

    boolean hasContent();

    String getKey();

    String getFullPath();

    String getParentId();

    String getContentDir();

    String getContentType();

    String getFileName();

    String getId();

    String getDisplayName();

    String getUrl();

    boolean isBookmarked();

    boolean isDownloaded();

    String getPageType();

    boolean isFromZip();

    boolean isFromCache();

    boolean isEncrypted();

}
