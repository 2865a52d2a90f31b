/*
 * Builds a PopupContentObject from a JSON object's author, headline, sharelink, parentpage and
 * body. When a Feed was given to the constructor, it also copies that feed's content directory,
 * file name, key, URL and id onto the result. Returns null if super.parse left no root JSON or if
 * any step throws, and in the latter case the error is reported as a ContentException.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.parser.BasicParser;

public class PopupContentParser extends BasicParser<PopupContentObject> {

    private static final String TAG = PopupContentParser.class.getSimpleName();
    private final Feed mFeed;

    public PopupContentParser(Feed feed) {
        this.mFeed = feed;
    }

    @Override
    public PopupContentObject parse(Object data) {
        super.parse(data);
        try {
            if (mRootJson != null) {
                mResult = new PopupContentObject();

                mResult.setAuthor(mRootJson.optString("author"));
                mResult.setHeadline(mRootJson.optString("headline"));
                mResult.setShareLink(mRootJson.optString("sharelink"));
                // parentpage is read as text and parsed as an int, defaulting to 1 when absent. A
                // JSON 3 or "3" gives 3. But 3.0 becomes "3.0" and, like an empty string, throws
                // NumberFormatException, so the whole parse returns null.
                mResult.setParentPage(Integer.parseInt(mRootJson.optString("parentpage", "1")));
                String body = mRootJson.optString("body");
                mResult.setBody(body);

                if (mFeed != null) {
                    mResult.setContentDir(mFeed.getContentDir());
                    mResult.setFileName(mFeed.getFileName());
                    mResult.setKey(mFeed.getKey());
                    mResult.setUrl(mFeed.getUrl());
                    mResult.setId(mFeed.getId());
                }

                return mResult;
            }
        } catch (Exception e) {
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
        }
        return null;
    }

}
