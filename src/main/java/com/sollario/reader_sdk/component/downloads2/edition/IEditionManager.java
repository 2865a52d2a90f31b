package com.sollario.reader_sdk.component.downloads2.edition;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Contract for fetching, downloading, cancelling and removing editions keyed by a string id. The
 * download state checks below differ only in which states count: downloaded, in progress, queued,
 * or a combination of them.
 */
public interface IEditionManager {

    /**
     * Get/verify download/download
     * @param object             PageCollection item to download (Feed/Magazine/NewsCollection/Etc..)
     * @param contentListener
     */
    void get(PageCollection object, ContentOptions contentOptions, IContentManager.IContentProgressListener contentListener);

    /**
     * Get/verify download/download
     * @param object                PageCollection item to download (Feed/Magazine/NewsCollection/Etc..)
     * @param contentListener
     */
    void get(PageCollection object, IContentManager.IContentProgressListener contentListener);

    /**
     * Get/verify download/download
     * @param authId        Magazine ID for downloads dir
     * @param publicationId The publication ID of the magazine
     * @param listener      The listener to track its progress
     */
    void get(String authId, String publicationId, IContentManager.IContentProgressListener listener);

    /**
     * Download the object (Feed/Magazine/NewsCollection/Etc..)
     * @param object             PageCollection item to download (Feed/Magazine/NewsCollection/Etc..)
     * @param contentListener
     */
    void download(PageCollection object, ContentOptions contentOptions, IContentManager.IContentProgressListener contentListener);

    /**
     * Cancel an in progress download
     * @param uniqueId      The id for the magazine to cancel download
     */
    void cancelDownload(String uniqueId, String authId);

    /**
     * Get the state for the magazine id
     * @param id            Magazine ID
     */
    PSEditionManager.PSDownloadState getState(String id);

    /**
     * Remove the downloaded magazine
     * @param id            Magazine ID
     */
    void remove(String id, IContentManager.IContentListener<PageCollection> listener);

    /**
     * Remove the downloaded magazine
     * @param object        Magazine object to delete
     */
    void remove(PageCollection object, IContentManager.IContentListener<PageCollection> listener);

    /**
     * Remove all downloaded magazines
     */
    void removeAllDownloadedEditions(IContentManager.IContentListListener<List<PageCollection>> contentListListener);

    /**
     * Add a listener
     * @param id                             PageCollection ID string
     * @param externalContentProgressListener   The listener to add
     */
    void addDownloadListener(String id, IContentManager.IContentProgressListener externalContentProgressListener);

    /**
     * Delete the edition zip downloaded
     * @param pageCollection      Edition information
     */
    void deleteEditionZip(IContent pageCollection);

    /**
     * Check if it is downloaded
     * @param pageCollection         PageCollection information
     * @return                          True if downloaded
     */
    boolean isDownloaded(PageCollection pageCollection);

    /**
     * Check if it is downloaded or downloading
     * @param pageCollection         PageCollection information
     * @return                          True if downloaded or downloading
     */
    boolean isDownloadedOrDownloading(PageCollection pageCollection);

    /**
     * Check if it is downloaded, downloading or queued for download
     * @param pageCollection         PageCollection information
     * @return                          True if downloaded, downloading or queued
     */
    boolean isDownloadedOrDownloadingOrQueued(PageCollection pageCollection);

    /**
     * Check if it is downloading
     * @param pageCollection         PageCollection information
     * @return                          True if downloading
     */
    boolean isInProgress(PageCollection pageCollection);

    /**
     * Check if it is in download queue
     * @param pageCollection         PageCollection information
     * @return                          True if in download queue
     */
    boolean isQueued(PageCollection pageCollection);

    /**
     * Returns the current downloads
     * @return                              The downloads
     */
    ConcurrentHashMap<String, DownloadEntry> getDownloads();
}
