/*
 * Turns one popup JSON object into a PopupPage, combining its fields with the publication and
 * edition guids and the cache/zip flags given at construction. parse first hands content to the
 * base class, which prepares mRootJson. It then copies the fields across, tags guid-style urls as
 * SDK reads, and fixes the page type as "popup" and the content type as "html". Any exception
 * during mapping is wrapped in a ContentException and reported through ReaderManager, and whatever
 * mResult holds is still returned.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.parser.BasicParser;

/**
 * Processes popup response & builds a {@link PopupPage} object
 *
 */
public class PopupParser extends BasicParser<PopupPage> {
    private final static String TAG = PopupParser.class.getSimpleName();

    private String mEditionGuid;
    private String mPubGuid;
    private boolean mIsFromCache;
    private boolean mIsFromZip;

    /**
     * Short form for content not read from cache or zip: both source flags start as false.
     */
    public PopupParser(String pubGuid, String editionGuid) {
        mEditionGuid = editionGuid;
        mPubGuid = pubGuid;
        mIsFromCache = false;
        mIsFromZip = false;
    }

    public PopupParser(String pubGuid, String editionGuid, boolean isFromCache, boolean isFromZip) {
        mEditionGuid = editionGuid;
        mPubGuid = pubGuid;
        mIsFromCache = isFromCache;
        mIsFromZip = isFromZip;
    }

    @Override
    public PopupPage parse(Object content, int position) {
        super.parse(content, position);
        try {
            // When content yielded no JSON object, no PopupPage is built in this call and mResult
            // is returned as it stands.
            if (mRootJson != null) {
                mResult = new PopupPage();

                mResult.setId(mRootJson.optString("id"));
                mResult.setEditionGuid(mEditionGuid);
                mResult.setPubGuid(mPubGuid);
                mResult.setName(mRootJson.optString("headline"));
                // Falls back to the headline just set, so an entry without displayName shows its
                // headline.
                mResult.setDisplayName(mRootJson.optString("displayName", mResult.getName()));
                mResult.setParentPage(mRootJson.optInt("parentpage"));
                String url = mRootJson.optString("url");
                //Modify url to indicate SDK read
                if (!url.contains("?artguid=") && !url.contains("&artguid=") &&
                        (url.contains("?guid=") || url.contains("&guid="))) {
                    // The marker is added only to guid urls that are not article urls, and only
                    // once. "…/p?guid=abc" becomes "…/p?guid=abc&v=sdk", while
                    // "…?artguid=x&guid=y" or a url already holding "v=sdk" is left unchanged. The
                    // marker is joined with "&" because the guid test already proves the url has a
                    // query.
                    if (!url.contains("v=sdk")) {
                        url = url + "&v=sdk";
                    }
                }
                mResult.setUrl(url);
                mResult.setFileName(mRootJson.optString("filename"));
                mResult.setThumbnailUrl(mRootJson.optString("image"));
                mResult.setCustomUniqueId(mRootJson.optString("uniqueId"));
                mResult.setAuthor(mRootJson.optString("author"));
                // Positions are zero-based and page numbers one-based: position 0 gives page 1.
                mResult.setPageNum(position+1);
                mResult.setPageType("popup");
                mResult.setContentType("html");             //All popups are HTML
                mResult.setIsFromCache(mIsFromCache);
                mResult.setIsFromZip(mIsFromZip);
            }

        } catch (Exception exception) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }
}
