/*
 * Builds SearchResults from a search response by following the nesting search, then results, then
 * result down to an array of hits. Each hit is parsed through the parser manager with
 * SearchResultParser, and only values that come back as SearchResult are added. Any exception is
 * reported through ReaderManager, and the SearchResults built so far is returned.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SearchResults;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds {@link SearchResults} from JSON
 *
 */
public class SearchResultsParser extends BasicParser<SearchResults> {
    private static final String TAG = SearchResultsParser.class.getSimpleName();

    @Override
    public SearchResults parse(Object content){
        super.parse(content);

        try {
            mResult = new SearchResults();
            // If any level of the nesting is missing, the results list is never assigned and keeps
            // whatever SearchResults starts with.
            JSONObject searchJson = mRootJson.optJSONObject("search");
            if (searchJson != null) {
                JSONObject resultsJson = searchJson.optJSONObject("results");
                if (resultsJson != null) {
                    JSONArray results = resultsJson.optJSONArray("result");
                    if (results != null) {
                        int length = results.length();
                        // Sized to the hit count, though entries that do not parse to a
                        // SearchResult leave it shorter.
                        mResult.results = new ArrayList<>(length);
                        for (int i = 0; i < length; i++) {
                            JSONObject item = results.optJSONObject(i);
                            SearchResultParser searchResultParser = new SearchResultParser();
                            Object resultObject = getParserManager().parse(searchResultParser, item, null);
                            // Anything other than a SearchResult from the parser manager is
                            // skipped rather than added.
                            if (resultObject instanceof SearchResult) {
                                SearchResult searchResult = (SearchResult) resultObject;
                                mResult.results.add(searchResult);
                            }
                        }
                    }
                }
            }
        }catch (Exception exception){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }
}
