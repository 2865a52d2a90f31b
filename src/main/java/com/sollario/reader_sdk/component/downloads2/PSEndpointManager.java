/*
 * Builds the Android Uri for each remote resource the reader needs, such as init, config, edition
 * page lists, page images, PXML, PDFs, search, share links, zones and media files. Almost every
 * method starts from one of the public static base URL strings, appends path segments and query
 * parameters with Uri.Builder, and returns the built Uri. The overloads that take a page,
 * collection or publication only pull out ids and delegate to the string-based builders. No
 * instance state is kept, but the static base strings are read on every call, so changing one
 * redirects every later URI built from it.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ArticlePage;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class PSEndpointManager implements IEndpointManager {
    private final static String TAG = "PSEndpointManager";

    /**
     * These host strings are public, static and not final, so any code can reassign them; each
     * builder reads them only when it is called.
     */
    public static String BASE_URL = "https://api.replica.sollario.com";
    public static String BASE_URL_PAGES_HTTP = "http://pages.cdn.sollario.com";
    public static String BASE_URL_PAGES_HTTPS = "https://pages.sollario.com";
    public static String BASE_URL_PAGES_MOBILE_HTTP = "http://pages.mobile.cdn.sollario.com";
    public static String BASE_URL_PAGES_MOBILE_HTTPS = "https://pages-mobile.sollario.com";

    public static String BASE_HTTP = "http://";
    public static String BASE_HTTPS = "https://";

    public static String BASE_URL_EDITION = "https://edition.sollario.com";

    public static String BASE_URL_INIT = "https://api.sollario.com/v1";
    public static String BASE_URL_ZONES = "https://api.core.sollario.com";

    public static String BASE_URL_EDITION_UK = "http://edition.sollario-professional.co.uk";

    /**
     * Path segments and file names that the builders below join into URIs.
     */
    public static String PAGES_PATH = "pages";
    public static String PAGE       = "page";
    public static String ENCRYPTED  = "encrypted";

    public static String INIT_PATH         = "init";
    public static String EDITION_PATH      = "edition";
    public static String EDITIONS_PATH     = "editions";
    public static String PUBLICATION_PATH  = "publication";
    public static String PUBLICATIONS_PATH = "publications";
    public static String PUBLICATIONOPT_PATH = "publicationopt";
    public static String READER6_PATH      = "reader6";
    public static String GET_IMAGE         = "get_image.aspx";
    public static String GET_PXML          = "get_pxml.aspx";
    public static String READER_PATH       = "reader";
    public static String HTML5_PATH        = "html5";
    public static String PRODUCTION_PATH   = "production";
    public static String ZIP_PATH          = "zip";
    public static String ZONES_PATH        = "zones";
    public static String MEDIA_PATH        = "media";
    public static String ARTICLES_PATH = "articles";

    /**
     * Query parameter names, plus the search page path and the file extensions appended to page
     * file names.
     */
    public static String EDITION_COUNT = "maxnumber";
    public static String YEAR_PARAM    = "year";
    public static String MONTH_PARAM   = "month";
    public static String LIST_PATH     = "list";
    public static String SEARCHJSON    = HTML5_PATH + "/searchjson.aspx";
    public static String PDF_EXT       = ".pdf";
    public static String JPG_EXT       = ".jpg";

    @Override
    public Uri getInitEndpoint() {
        return Uri.parse(BASE_URL_INIT).buildUpon()
                .appendPath(INIT_PATH)
                .build();
    }

    /**
     * The base is decoded before parsing, and each call returns a new builder, so callers can
     * append segments without affecting one another.
     */
    public Uri.Builder getBaseUrl() {
        return Uri.parse(Uri.decode(BASE_URL)).buildUpon();
    }

    @Override
    public Uri getConfigEndpoint(PageCollection collection) {
        // Both the collection and operator-guid overloads ignore their argument and return the
        // same URI as the no-argument version.
        return getConfigEndpoint();
    }

    @Override
    public Uri getConfigEndpoint(String operatorGuid) {
        return getConfigEndpoint();
    }

    @Override
    public Uri getConfigEndpoint() {
        // Reads the config URL from the app's string resources, so ReaderManager must already hold
        // an application context.
        return Uri.parse(ReaderManager.getInstance().getApplicationContext().getString(R.string.urls_endPoints_config));
    }

    @Override
    public Uri getImageByPnumEndpoint(String editionGuid, String pageNum, String hash) {
        return getImageEndpoint(editionGuid, pageNum, null, hash);
    }

    @Override
    public Uri getImageByPguidEndpoint(String editionGuid, String pageGuid, String hash) {
        return getImageEndpoint(editionGuid, null, pageGuid, hash);
    }

    @Override
    public Uri getImageEndpoint(String editionGuid, String pageNum, String pageGuid, String hash) {
        // Every image URI carries h and eid; pnum and pguid are added only when non-empty, so the
        // by-number and by-guid wrappers above each produce a URI with just one of them.
        Uri.Builder uri = Uri.parse(BASE_URL_EDITION).buildUpon()
                .appendPath(GET_IMAGE)
                .appendQueryParameter("h", hash)
                .appendQueryParameter("eid", editionGuid);

        if (!TextUtils.isEmpty(pageNum)) {
            uri.appendQueryParameter("pnum", pageNum);
        }

        if (!TextUtils.isEmpty(pageGuid)) {
            uri.appendQueryParameter("pguid", pageGuid);
        }

        return uri.build();
    }

    @Override
    public Uri getPageJpgEndpoint(String pageGuid) {
        return getPageJpgEndpoint(pageGuid, false);
    }

    /**
     * The first and second characters of the page guid become two directory levels, so a guid
     * shorter than two characters makes substring throw; the file is always page.jpg.
     */
    public Uri getPageJpgEndpoint(String pageGuid, Size dimens) {
        return Uri.parse(Uri.decode(BASE_URL_PAGES_HTTPS)).buildUpon()
                .appendPath(pageGuid.substring(0, 1))
                .appendPath(pageGuid.substring(1, 2))
                .appendPath(pageGuid)
                .appendPath(PAGE + JPG_EXT)
                .build();
    }

    @Override
    public Uri getPageJpgEndpoint(String pageGuid, boolean encrypted) {
        // For example, guid "ab12" gives a/b/ab12/page.jpg, or a/b/ab12/encrypted.jpg when
        // encrypted is true.
        String page = encrypted ? ENCRYPTED : PAGE;

        return Uri.parse(Uri.decode(BASE_URL_PAGES_HTTPS)).buildUpon()
                .appendPath(pageGuid.substring(0, 1))
                .appendPath(pageGuid.substring(1, 2))
                .appendPath(pageGuid)
                .appendPath(page + JPG_EXT)
                .build();
    }

    @Override
    public Uri getEditionEndpoint(PageCollection collection) {
        return getEditionEndpoint(collection.getEditionGuid());
    }

    @Override
    public Uri getEditionEndpoint(String editionGuid) {
        // Produces edition/{guid}/pages on the API base URL.
        return getBaseUrl().appendPath(EDITION_PATH).appendPath(editionGuid).appendPath(PAGES_PATH).build();
    }

    @Override
    public Uri getEditionZipEndpoint(PageCollection collection) {
        // Pulls the publication id and edition guid from the collection; the zip is named
        // {editionGuid}_and.zip under the publication's folder.
        return getEditionZipEndpoint(collection.getPublicationId(), collection.getEditionGuid());
    }

    public Uri getEditionZipEndpoint(String publicationId, String editionGuid) {
        // The path is appended to BASE_URL_PAGES_HTTPS, so a separator is inserted before
        // "SDKZipsV2" whether or not the base ends with one.
        return Uri.parse(BASE_URL_PAGES_HTTPS).buildUpon()
                .appendEncodedPath("SDKZipsV2/" + publicationId + "/" + editionGuid + "_and.zip")
                .build();
    }

    @Override
    public Uri getEditionsForMonthsEndpoint(ReaderPublication publication, boolean fullLoad) {
        // Shares the publication/{id}/editions/list path with the year and recent-editions
        // builders; this one adds a month parameter with an empty value.
        return getBaseUrl()
                .appendPath(PUBLICATION_PATH)
                .appendPath(publication.getId())
                .appendPath(EDITIONS_PATH)
                .appendPath(LIST_PATH)
                .appendQueryParameter(MONTH_PARAM, "")
                .build();
    }

    @Override
    public Uri getEditionsForYearEndpoint(ReaderPublication publication, String year, boolean fullLoad) {
        // The year string goes into the query exactly as passed, with no format check.
        return getBaseUrl()
                .appendPath(PUBLICATION_PATH)
                .appendPath(publication.getId())
                .appendPath(EDITIONS_PATH)
                .appendPath(LIST_PATH)
                .appendQueryParameter(YEAR_PARAM, year)
                .build();
    }

    @Override
    public Uri getEditionsForPublicationEndpoint(ReaderPublication publication, int count, boolean forceFull) {
        Uri uri = getBaseUrl()
                .appendPath(PUBLICATION_PATH)
                .appendPath(publication.getId())
                .appendPath(EDITIONS_PATH)
                .appendPath(LIST_PATH)
                .build();

        // A count of -1 leaves out the limit; any other value, e.g. 5, gives list?maxnumber=5.
        // Plain string joining is enough here because the built URI has no query yet.
        if (count != -1) {
            uri = Uri.parse(uri.toString() + "?" + EDITION_COUNT + "=" + count);
        }

        return uri;
    }

    @Override
    public Uri getPXMLEndpoint(BaseReaderPage page) {
        // The page number is turned into text with String.valueOf and sent as pnum next to the
        // edition guid in edid.
        return Uri.parse(Uri.decode(BASE_URL_EDITION)).buildUpon()
                .appendPath(READER6_PATH)
                .appendPath(GET_PXML)
                .appendQueryParameter("edid", page.getEditionGuid())
                .appendQueryParameter("pnum", String.valueOf(page.getPageNum()))
                .build();
    }

    @Override
    public Uri getPdfEndpoint(BaseReaderPage page) {
        // The page's own encryption flag chooses between the plain and encrypted PDF paths.
        return getPdfEndpoint(page.getEditionGuid(), page.getPageId(), page.isEncrypted());
    }

    @Override
    public Uri getPdfEndpoint(String editionGuid, String pageGuid) {
        return getPdfEndpoint(editionGuid, pageGuid, false);
    }

    @Override
    public Uri getPdfEndpoint(String editionGuid, String pageGuid, boolean encrypted) {
         Uri.Builder uri = Uri.parse(Uri.decode(BASE_URL_PAGES_MOBILE_HTTPS)).buildUpon()
                .appendPath(ZIP_PATH)
                .appendPath(editionGuid)
                .appendPath(PAGES_PATH);

        // For an encrypted page the guid becomes a folder and the file is named encrypted, e.g.
        // zip/E1/pages/ab12/encrypted.pdf instead of zip/E1/pages/ab12.pdf.
        if(encrypted) {
            uri.appendPath(pageGuid);
            pageGuid = ENCRYPTED;
        }

        uri.appendPath(pageGuid + PDF_EXT);

        return uri.build();
    }

    @Override
    public Uri getPopupListEndpoint(PageCollection collection) {
        // The popup list is the edition's articles list: edition/{guid}/articles.
        return getBaseUrl()
                .appendPath(EDITION_PATH)
                .appendPath(collection.getEditionGuid())
                .appendPath(ARTICLES_PATH)
                .build();
    }

    @Override
    public Uri getSearchEndpoint(String query, String editionGuid, boolean exactMatch) {
        // appendEncodedPath keeps the slash in SEARCHJSON as a path separator, where appendPath
        // would encode it. The t parameter is "e" for an exact match and "p" otherwise.
        return Uri.parse(BASE_URL_EDITION).buildUpon()
                .appendEncodedPath(SEARCHJSON)
                .appendQueryParameter("q", Uri.encode(query))
                .appendQueryParameter("t", exactMatch ? "e" : "p")
                .appendQueryParameter("eid", editionGuid).build();
    }

    @Override
    public Uri getShareLink(String editionGuid, int pageNumber) {
        // Turns the int page number into text so both overloads build the same link.
        return getShareLink(editionGuid, String.valueOf(pageNumber));
    }

    @Override
    public Uri getShareLink(String editionGuid, String pageNumber) {
        // Links to the production HTML5 reader page, with the edition guid in edid and the page
        // number in pnum.
        return Uri.parse(Uri.decode(BASE_URL_EDITION)).buildUpon()
                .appendPath(HTML5_PATH)
                .appendPath(READER_PATH)
                .appendPath(PRODUCTION_PATH)
                .appendPath("default.aspx")
                .appendQueryParameter("edid", editionGuid)
                .appendQueryParameter("pnum", pageNumber).build();
    }

    @Override
    public Uri getZonesEndpoint(String publicationId, Date date) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps the digits ASCII on every device.
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return Uri.parse(Uri.decode(BASE_URL_ZONES)).buildUpon()
                .appendPath(PUBLICATIONS_PATH)
                .appendPath(publicationId)
                .appendPath(ZONES_PATH)
                .appendQueryParameter("date", sm.format(date))
                .build();
    }

    @Override
    public Uri getMediaFileEndpoint(MediaObject mediaObject) {
        try {
            // Resolves a media file name to a full URI: absolute names are used directly, others
            // are placed under a base chosen from the object's source.
            String mediaFile = mediaObject.getFile();

            if (!TextUtils.isEmpty(mediaFile)) {
                Uri.Builder base;

                // Any name starting with "http" is returned as is, without folder levels or
                // extension.
                if (mediaFile.startsWith("http")) {
                    return Uri.parse(mediaFile);
                } else {
                    String mediaSource = mediaObject.getSource();

                    // A custom source is used as the base only when it is not one of the known
                    // sollario media hosts; those, and a null source, fall back to the pages
                    // media path.
                    if (mediaSource != null &&
                            (!mediaSource.contains("media.sollario.com")) &&
                            (!mediaSource.contains("source.sollario.com"))) {
                        base = Uri.parse(mediaSource).buildUpon();
                    } else {
                        // Built and reopened as a builder so the media segment is fixed before the
                        // file segments below are added.
                        base = Uri.parse(BASE_URL_PAGES_HTTPS).buildUpon().appendPath(MEDIA_PATH).build().buildUpon();
                    }
                }

                // As with page images, the first two characters of the file name become folder
                // levels, e.g. file "xy9" with extension "mp4" gives x/y/xy9.mp4. A one-character
                // name makes charAt(1) throw, which the catch below handles.
                base.appendPath(String.valueOf(mediaFile.charAt(0)));
                base.appendPath(String.valueOf(mediaFile.charAt(1)));
                // The dot is added only when an extension is present, so an empty extension leaves
                // the bare file name.
                base.appendPath(mediaFile + (TextUtils.isEmpty(mediaObject.getFileExt()) ? "" : "." + mediaObject.getFileExt()));

                return base.build();
            }
        } catch (Exception ex) {
            // Any exception, such as a null media object or a name that is too short, is reported
            // through ReaderManager, and the caller gets null.
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
            return null;
        }

        // A null or empty file name also gives null, but nothing is reported.
        return null;
    }

    @Override
    public Uri getArticleEndpoint(PageCollection collection, ArticlePage articlePage) {
        return null;
    }

    @Override
    public Uri getMediaObjectsEndpoint(BaseReaderPage readerPage) {
        return null;
    }
}
