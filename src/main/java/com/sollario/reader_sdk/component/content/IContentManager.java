/*
 * Declares the reader SDK's contract for getting and storing content. It covers loading
 * configuration, raw bytes, images, feeds and zips from URLs, and reading, inserting, updating and
 * deleting publications, editions and pages, plus bookmark checks, search, cancellation and moving
 * content. Results come back through the nested listener interfaces, or as LiveData for the live
 * variants, rather than as return values. Many methods have overloads that add a ContentOptions
 * argument to refine the request alongside shorter forms with fewer parameters.
 */
package com.sollario.reader_sdk.component.content;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.listener.BaseListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.utilities.Listeners;

import java.util.Date;
import java.util.List;

public interface IContentManager {

    //region Enumeration
    enum ContentSource {
        /**
         * Lists the places content can come from: database, network, file system or app assets.
         */
        DB, NETWORK, FILESYSTEM, ASSETS;
    }
    //endregion

    //region Listener Interfaces

    interface IContentListener<T extends IContent> extends BaseListener {
        /**
         * Single callback carrying the result; the type parameter fixes which IContent subtype the
         * caller receives.
         */
        void deliverContent(T content);
    }

    /**
     * Extends the raw IContentListener, so its deliverContent accepts any IContent; progressUpdate
     * adds a message and a count of completed items.
     */
    interface IContentArrayProgressListener extends IContentListener {
        void progressUpdate(String message, int numbersCompleted);
    }

    interface IContentProgressListener extends IContentListener {
        /**
         * Reports progress keyed by a guid, with a completed count and the PSEditionManager
         * download state; it also extends the raw listener type.
         */
        void progressUpdate(String guid, int numbersCompleted, PSEditionManager.PSDownloadState downloadState);
    }

    /**
     * Delivers a list in which each element is LiveData wrapping one content item, so the caller
     * can observe each item separately.
     */
    interface IContentLiveContentsListener<T extends List<? extends LiveData<? extends IContent>>> extends BaseListener {
        void deliverContent(T content);
    }

    /**
     * Delivers a whole list at once; the bound lets a caller fix the element type, for example
     * List<PageCollection>.
     */
    interface IContentListListener<T extends List<? extends IContent>> extends BaseListener {
        void deliverContent(T content);
    }

    //endregion

    //region Config

    void getConfig(IContentListener<PSConfig> listener);

    /**
     * The configuration source can be given three ways: not at all, as a URL string or as a Uri,
     * and each form delivers a PSConfig to the listener.
     */
    void getConfig(String configUrl, IContentListener<PSConfig> listener);

    void getConfig(Uri uri, IContentListener<PSConfig> listener);

    /**
     * Works on a PSConfig that is already loaded and reports through a CompleteFailedListener from
     * com.sollario.utilities rather than through the content listeners.
     */
    void cacheConfigResources(PSConfig psConfig, Listeners.CompleteFailedListener listener);

    //endregion

    //region Content

    void getBytesFromUrl(String url, IContentListener<ByteContent> contentListener);

    /**
     * URL fetches come in pairs, one taking only the URL and one also taking ContentOptions;
     * bytes, images and zips all arrive as ByteContent, and feeds arrive as Feed.
     */
    void getBytesFromUrl(String url, ContentOptions options, IContentListener<ByteContent> contentListener);

    void getImage(String url, IContentListener<ByteContent> listener);

    void getImage(String url, ContentOptions options, IContentListener<ByteContent> listener);

    void getFeed(String url, IContentListener<Feed> listener);

    void getFeed(String url, ContentOptions contentOptions, IContentListener<Feed> listener);

    void getZip(String url, IContentListener<ByteContent> listener);

    void getZip(String url, ContentOptions options, IContentListener<ByteContent> listener);

    //endregion

    //region Publications

    void getPublication(final ContentOptions options, IContentListener<ReaderPublication> listener);

    //endregion

    //region Zones

    void getZones(final ContentOptions options, IContentListListener<List<ReaderPublication>> listener);

    /**
     * Names the zones by a publication guid and an end Date instead of ContentOptions, and
     * delivers a list of ReaderPublication.
     */
    void getZones(String pubGuid, Date endDate, IContentListListener<List<ReaderPublication>> listener);

    //endregion

    //region Edition

    LiveData<? extends PageCollection> getLiveEdition(String editionGuid, ContentOptions options);

    /**
     * Takes the same arguments and has the same return type as getLiveEdition: LiveData typed by a
     * PageCollection subtype.
     */
    LiveData<? extends PageCollection> getDistinctLiveEdition(String editionGuid, ContentOptions options);

    void getEdition(String editionGuid, String parentGuid, IContentListener<PageCollection> editionListener);

    void getEdition(String editionGuid, ContentOptions options, IContentListener<PageCollection> editionListener);

    void getEdition(String editionGuid, IContentListener<PageCollection> editionListener);

    /**
     * Takes an existing PageCollection as input rather than a guid, and delivers a PageCollection
     * to its listener.
     */
    void getEditionArticlesOnly(PageCollection source, IContentListener<PageCollection> articleOnlyListener);

    void getEditionListFromDb(IContentListListener<List<PageCollection>> bookListener);

    void getEditionListFromDb(Boolean bookmarked, IContentListListener<List<PageCollection>> bookListener);

    /**
     * The overloads narrow the stored edition list by bookmarked flag, by guid list or by both;
     * the generic form lets the caller choose the element type of the delivered list.
     */
    void getEditionListFromDb(List<String> guids, IContentListListener<List<PageCollection>> bookListener);

    <T extends IContent> void getEditionListFromDb(List<String> guids, Boolean bookmarked, IContentListListener<List<T>> bookListener);

    void hasEdition(String editionGuid, IContentListener<PageCollection> editionListener);

    /**
     * Batch form of hasEdition that takes a list of guids; its listener receives a list of
     * PageCollection subtypes.
     */
    void hasEditions(List<String> editionGuids, IContentListListener<List<? extends PageCollection>> listener);

    void updateEdition(PageCollection pageCollection, IContentListener<PageCollection> editionListener);

    void insertEdition(PageCollection pageCollection, IContentListener<PageCollection> editionListener);

    void deleteEdition(PageCollection pageCollection, IContentListener<PageCollection> deleteEdition);

    /**
     * Names the edition by a long row id rather than by guid or PageCollection.
     */
    void deleteTempZip(long editionRowId, IContentListener<PageCollection> deleteTempZip);

    void deleteCachedEditions(IContentListListener<List<PageCollection>> deleteCachedEditionsListener);

    /**
     * Takes a ReaderManager.StartupListener rather than a content listener.
     */
    void dbCleanup(ReaderManager.StartupListener startupListener);

    //endregion

    //region Page Lists

    void getPageList(String editionGuid, IContentListListener<List<? extends BaseReaderPage>> listener);

    void getPageList(String editionGuid, String pageType, IContentListListener<List<? extends BaseReaderPage>> listener);

    /**
     * The page-list overloads take either a page-type string or ContentOptions, and deliver lists
     * of BaseReaderPage subtypes.
     */
    void getPageList(final String editionGuid, final ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> listener);

    void getPageListFromDb(String editionGuid, final ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> listener);

    /**
     * The flag is the bookmarked state to match; the lookup is not limited to one edition.
     */
    LiveData<List<ReaderPage>> getLivePageListFromDb2(String pageType, boolean bookmarked);

    /**
     * Takes several edition guids at once, unlike the single-guid overload above.
     */
    void getPageListFromDb(List<String> editionGuids, final ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> listener);

    void getPageListFromEndpoint(String editionGuid, final ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> pageListListener);

    void getPageListFromEndpoint(String editionGuid, String pageType, IContentListListener<List<? extends BaseReaderPage>> pageListListener);

    /**
     * Takes a list of edition guids together with options and delivers one list of pages.
     */
    void getFirstPageList(List<String> editionGuidList, final ContentOptions options, IContentListListener<List<? extends BaseReaderPage>> listener);

    //endregion

    //region Live Pages

    LiveData<ReaderPage> getLivePage(String pageGuid);

    LiveData<ReaderPage> getLivePage(String pageGuid, String pageType);

    LiveData<ReaderPage> getLivePage(String pageGuid, int pageNum);

    LiveData<ReaderPage> getLivePage(String pageGuid, String editionGuid, String pageType);

    LiveData<ReaderPage> getLivePage(String pageGuid, String editionGuid, int pageNum);

    /**
     * The live page lookups name a page by guid alone, or together with a page type, page number,
     * edition guid or ContentOptions; the next overload relies on ContentOptions alone.
     */
    LiveData<ReaderPage> getLivePage(String pageGuid, ContentOptions options);

    LiveData<ReaderPage> getLivePage(ContentOptions options);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid, String pageType);

    LiveData<List<ReaderPage>> getLivePageList(String editionGuid, ContentOptions options);


    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, Boolean bookmarked);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, String pageType);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, String pageType, Boolean bookmarked);

    LiveData<List<ReaderPage>> getLivePageListFromDb(String editionGuid, ContentOptions options);


    /**
     * Takes no edition guid, only the bookmarked flag.
     */
    LiveData<List<ReaderPage>> getLivePageListFromDb(Boolean bookmarked);


    //endregion

    //region Pages

    void getPageListFeed(String editionGuid, IContentListener<Feed> listener);

    void getPageListFeed(String editionGuid, String pageType, IContentListener<Feed> listener);

    void getPageListFeed(String editionGuid, ContentOptions options, IContentListener<Feed> listener);

    /**
     * Delivers a single BaseReaderPage for the edition, chosen with the given options.
     */
    void getFirstPage(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage> pagesListener);

    void getPageFromDb(String pageGuid, IContentListener<BaseReaderPage> recordListener);

    void getPageFromDb(String editionGuid, String pageGuid, IContentListener<BaseReaderPage> recordListener);

    void getPageFromDb(String editionGuid, String pageGuid, String pageType, IContentListener<BaseReaderPage> recordListener);

    void getPageFromDb(String editionGuid, int pageNum, IContentListener<BaseReaderPage> recordListener);

    void getPageFromDb(String editionGuid, int pageNum, String pageType, IContentListener<BaseReaderPage> recordListener);

    void getPageFromDb(String editionGuid, ContentOptions options, IContentListener<BaseReaderPage> recordListener);

    /**
     * The database lookups find a page by guid, by edition plus guid or page number (with an
     * optional page type), or through ContentOptions alone.
     */
    void getPageFromDb(ContentOptions options, IContentListener<BaseReaderPage> recordListener);

    void getPageContent(BaseReaderPage page, IContentListener<SimpleContent<?>> contentListener);

    void getPageContent(BaseReaderPage page, String pageType, IContentListener<SimpleContent<?>> contentListener);

    /**
     * Two popup calls for a page: this one delivers a PopupContentObject, and getPopupContent
     * delivers SimpleContent.
     */
    void getPopupContentObject(BaseReaderPage page, IContentListener<PopupContentObject> listener);

    void getPopupContent(BaseReaderPage page, IContentListener<SimpleContent<?>> listener);

    void insertPage(BaseReaderPage page, IContentListener<BaseReaderPage> listener);

    /**
     * Inserts a batch of pages of one page type.
     */
    void insertPages(List<BaseReaderPage> pages, String pageType, IContentListListener<? extends BaseReaderPage> listener);

    void updatePage(BaseReaderPage page, IContentListener<BaseReaderPage> listener);

    void deletePage(BaseReaderPage page, IContentListener<BaseReaderPage> listener);

    //endregion

    //region Bookmarks

    String getPopupListUrlForEditionGuid(String editionGuid);

    /**
     * These two lookups return a String directly instead of using a listener.
     */
    String getPubGuidForEditionGuid(String editionGuid);

    /**
     * Written fully qualified because the imported com.sollario.utilities.Listeners already takes
     * the simple name. This overload names the page by number, and the next one names it by guid.
     */
    void isBookmarked(int pageNum, String pageType, String editionGuid, com.sollario.reader_sdk.component.listener.Listeners.SimpleResult<Boolean> listener);

    void isBookmarked(String pageGuid, String pageType, String editionGuid, com.sollario.reader_sdk.component.listener.Listeners.SimpleResult<Boolean> listener);

    //endregion

    //region Searching

    void getSearchResults(String searchQuery, final IContentListListener<List<SearchResult>> searchResultsListener);

    /**
     * Fuller search form that adds a parent guid and an additionalGuids flag; results arrive as a
     * list of SearchResult.
     */
    void getSearchResults(String parentGuid, String searchQuery, boolean additionalGuids, final IContentListListener<List<SearchResult>> searchResultsListener);

    //endregion

    //region Other

    void cancel(final String tag);

    /**
     * Takes the IContent to move and a destination string, and delivers an IContent to the
     * listener.
     */
    void moveContent(IContent launchObject, String destination, IContentListener<IContent> listener);

    //endregion
}
