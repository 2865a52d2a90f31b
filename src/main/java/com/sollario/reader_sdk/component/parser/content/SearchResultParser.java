/*
 * Maps one search hit JSON object to a SearchResult with its page number, id, display name and
 * text. Errors are reported through ReaderManager as a ContentException, and whatever mResult
 * holds is returned.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.parser.BasicParser;

/**
 * Builds {@link SearchResult}s from JSON
 *
 */
public class SearchResultParser extends BasicParser<SearchResult> {
    private static final String TAG = SearchResultParser.class.getSimpleName();

    @Override
    public SearchResult parse(Object content){
        super.parse(content);

        try {
            mResult = new SearchResult();

            // The keys carry "@" and "#" prefixes; optInt yields 0 when "@pnum" is missing or not
            // a number, and optString yields an empty string for absent keys.
            mResult.setPageNum(mRootJson.optInt("@pnum"));
            mResult.setId(mRootJson.optString("@eid"));
            mResult.setDisplayName(mRootJson.optString("@name"));       //name
            mResult.setText(mRootJson.optString("#text"));
        }catch (Exception exception){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }
}
