package com.sollario.reader_sdk.component.downloads2;

import android.net.Uri;

import com.sollario.reader_sdk.component.object.content.ArticlePage;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;

import java.util.Date;

public interface IEndpointManager {

    /**
     * Gets the init endpoint Uri
     *
     * @return The URI for the init endpoint
     */
    Uri getInitEndpoint();

    /**
     * Returns the Uri the config should be loaded from for the given operator; the implementation
     * may ignore the argument.
     */
    Uri getConfigEndpoint(String operatorGuid);

    /**
     * Config Uri looked up from a page collection.
     */
    Uri getConfigEndpoint(PageCollection collection);

    /**
     * Config Uri with no operator or collection context.
     */
    Uri getConfigEndpoint();

    /**
     * Gets the edition endpoint Uri
     *
     * @param editionGuid The GUID of the edition in question
     * @return The URI for the edition endpoint
     */
    Uri getEditionEndpoint(String editionGuid);

    /**
     * Gets the edition endpoint Uri
     *
     * @param collection The collection of the edition in question
     * @return The URI for the edition endpoint
     */
    Uri getEditionEndpoint(PageCollection collection);

    /**
     * Gets the edition zip endpoint Uri
     *
     * @param collection The collection of the edition in question
     * @return The URI for the edition zip path
     */
    Uri getEditionZipEndpoint(PageCollection collection);

    /**
     * Gets the list of editions for months endpoint Uri
     *
     * @param publication The publication in question
     * @return The URI for the edition for months endpoint
     */
    Uri getEditionsForMonthsEndpoint(ReaderPublication publication, boolean forceFull);

    /**
     * Gets the list of all editions for a year endpoint Uri
     *
     * @param publication The publication in question
     * @return The URI for the edition for year endpoint
     */
    Uri getEditionsForYearEndpoint(ReaderPublication publication, String year, boolean fullLoad);

    /**
     * Gets the list of recent editions for a publication endpoint Uri
     *
     * @param publication The publication in question
     * @param count       The number of editions to load
     * @return The URI for the editions for publication endpoint
     */
    Uri getEditionsForPublicationEndpoint(ReaderPublication publication, int count, boolean forceFull);

    /**
     * Gets the pxml endpoint Uri for a page
     *
     * @param page The page for which the PXML file is required
     * @return The URI for the pxml endpoint
     */
    Uri getPXMLEndpoint(BaseReaderPage page);

    /**
     * Gets the imageByPnum endpoint Uri for a page
     *
     * @param editionGuid The GUID of the edition the content is from
     * @param pageNum     The page number of the content
     * @param hash        The hash that allows for content retrieval for the page in question
     * @return The URI for the imageByPnum endpoint
     */
    Uri getImageByPnumEndpoint(String editionGuid, String pageNum, String hash);

    /**
     * Gets the imageByPguid endpoint Uri for a page
     *
     * @param editionGuid The GUID of the edition the content is from
     * @param pageGuid    The page guid of the content
     * @param hash        The hash that allows for content retrieval for the page in question
     * @return The URI for the imageByPguid endpoint
     */
    Uri getImageByPguidEndpoint(String editionGuid, String pageGuid, String hash);

    /**
     * Gets the image endpoint Uri for a page
     *
     * @param editionGuid The GUID of the edition the content is from
     * @param pageNum     The page number of the content
     * @param pageGuid    The page guid of the content
     * @param hash        The hash that allows for content retrieval for the page in question
     * @return The URI for the image endpoint
     */
    Uri getImageEndpoint(String editionGuid, String pageNum, String pageGuid, String hash);

    /**
     * Gets the jpg endpoint Uri for a page
     *
     * @param pageGuid The GUID of the page to grab the jpg file for
     * @return The URI for the jpg endpoint
     */
    Uri getPageJpgEndpoint(String pageGuid);

    /**
     * Gets the jpg endpoint Uri for a page, choosing the encrypted variant of the image when
     * encrypted is true.
     */
    Uri getPageJpgEndpoint(String pageId, boolean encrypted);

    /**
     * Gets the PDF endpoint Uri for a page
     *
     * @param page The page for which the PDF file is required
     * @return The URI for the PDF endpoint
     */
    Uri getPdfEndpoint(BaseReaderPage page);

    /**
     * Gets the PDF endpoint Uri for a page
     *
     * @param editionGuid The GUID of the edition the page belongs to
     * @param pageGuid    The GUID of the page to grab the pdf file for
     * @return The URI for the pdf endpoint
     */
    Uri getPdfEndpoint(String editionGuid, String pageGuid);

    /**
     * Gets the PDF endpoint Uri for a page, choosing the encrypted variant when encrypted is true.
     */
    Uri getPdfEndpoint(String editionGuid, String pageGuid, boolean encrypted);

    /**
     * Gets the popup list endpoint Uri for a page
     *
     * @param collection The collection of the page for which the popup list is required
     * @return The URI for the popups for page endpoint
     */
    Uri getPopupListEndpoint(PageCollection collection);

    /**
     * Gets the search endpoint Uri for a page
     *
     * @param query       The text query to search for
     * @param editionGuid The GUID of the edition to search in
     * @param exactMatch  Set to true for an exact match
     * @return The URI for the search endpoint
     */
    Uri getSearchEndpoint(String query, String editionGuid, boolean exactMatch);

    /**
     * Builds a shareable link to one page of an edition, addressed by its page number.
     */
    Uri getShareLink(String editionGuid, int pageNumber);

    /**
     * Builds a shareable link to one page of an edition, addressed by its page number as a string.
     */
    Uri getShareLink(String editionGuid, String pageNumber);

    /**
     * Uri for zone information
     *
     * @param publicationId publication id
     * @param date          Date for which zones are required
     * @return Uri for zones endpoint
     */
    Uri getZonesEndpoint(String publicationId, Date date);

    /**
     * Resolves where the file behind a media object can be fetched from; may return null when no
     * Uri can be built.
     */
    Uri getMediaFileEndpoint(MediaObject mediaObject);

    /**
     * Endpoint for a single article within a collection; an implementation may return null when it
     * has no such endpoint.
     */
    Uri getArticleEndpoint(PageCollection collection, ArticlePage articlePage);

    /**
     * Endpoint listing the media objects of a page; an implementation may return null when it has
     * no such endpoint.
     */
    Uri getMediaObjectsEndpoint(BaseReaderPage readerPage);
}
