package com.sollario.reader_sdk.component.object.content;

import java.util.List;

/**
 * The hits of one search.
 */
public class SearchResults {
    public List<SearchResult> results;
}
