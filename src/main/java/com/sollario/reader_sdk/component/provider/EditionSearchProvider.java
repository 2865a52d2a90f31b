package com.sollario.reader_sdk.component.provider;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Recent searches in an edition, offered as suggestions in the search field.
 * Declared in the manifest with authority AUTHORITY (the host app's).
 */
public class EditionSearchProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "com.ap.philly.editionsearch";

    public EditionSearchProvider() {
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }
}
