/*
 * Maps one page JSON object to a ReaderPage of type "normal". The cache, zip and encryption flags
 * and the publication and edition guids come from the constructor. The page id and type are
 * required: if either is missing, the method returns null rather than a partial page. When an
 * endpoint manager is present, the page's url is derived from the populated page.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.PSUtils;

import org.json.JSONException;

public class ReaderPageParser extends BasicParser<ReaderPage> {
    private final static String TAG = "PS_" + ReaderPageParser.class.getSimpleName();

    private boolean mIsFromCache;
    private boolean mIsFromZip;
    private String mPublicationGuid;
    private String mEditionGuid;
    private boolean mEncrypted;

    /**
     * Short form: both source flags start false and encryption keeps its default of false.
     */
    public ReaderPageParser(String publicationGuid, String editionGuid) {
        mEditionGuid = editionGuid;
        mPublicationGuid = publicationGuid;
        mIsFromCache = false;
        mIsFromZip = false;
    }

    public ReaderPageParser(String publicationGuid, String editionGuid, boolean isFromCache, boolean isFromZip, boolean encrypted) {
        mEditionGuid = editionGuid;
        mPublicationGuid = publicationGuid;
        mIsFromCache = isFromCache;
        mIsFromZip = isFromZip;
        mEncrypted = encrypted;
    }

    @Override
    public ReaderPage parse(Object content) {
        // -1 stands for "no list position".
        return parse(content, -1);
    }

    @Override
    public ReaderPage parse(Object content, int position) {
        super.parse(content, position);
        mResult = new ReaderPage();
        mResult.setIsFromCache(mIsFromCache);
        mResult.setIsFromZip(mIsFromZip);
        mResult.setIsEncrypted(mEncrypted);
        try {
            // getString throws JSONException when "andpid" or "type" is absent, which sends
            // control to the catch and yields null.
            String pid = mRootJson.getString("andpid");
            mResult.setPageId(pid);
            mResult.setIosPid(mRootJson.optString("pid"));
            String type = mRootJson.getString("type");
            // The type is lowercased, so "PDF" becomes "pdf".
            mResult.setContentType(type.toLowerCase());
            mResult.setDisplayName(mRootJson.optString("displayName"));
            mResult.setPageNum(mRootJson.optInt("pageNumber"));
            mResult.setPageFileName(mRootJson.optString("pageFilename"));
            mResult.setThumbnailUrl(mRootJson.optString("thumbnailUrl"));
            mResult.setThumbnailFileName(mRootJson.optString("thumbnailFilename"));
            mResult.setMediaObjectsUrl(mRootJson.optString("mediaObjectsURL"));
            mResult.setMediaObjectsFileName(mRootJson.optString("mediaObjectsFilename"));
            mResult.setPageType("normal");
            // Empty guids are not applied, so the page keeps its own values instead of a blank.
            if (!TextUtils.isEmpty(mEditionGuid)) {
                mResult.setEditionGuid(mEditionGuid);
            }
            if (!TextUtils.isEmpty(mPublicationGuid)) {
                mResult.setPubGuid(mPublicationGuid);
            }
            //If we know how content is obtained, set url
            if (mEndpointManager != null) {
                // Placed after every id field is set, because the endpoint is derived from this
                // page object.
                mResult.setUrl(mEndpointManager.getPdfEndpoint(mResult).toString());
            }
        } catch (JSONException e) {
            // The error is logged only in debug builds; callers see only the null.
            if (PSUtils.isDebug()){
                Log.e(TAG, e.getMessage());
            }
            return null;
        }
        return mResult;
    }
}
