/*
 * Declares the ways to open a reader: from a PageCollection, an edition id, a parsed JSONObject, a
 * JSON string, a list of page ids or a URL, plus helpers that build a reader fragment and place it
 * in a container. In ReaderLoader, the id, JSON, string and URL forms each end up as a
 * PageCollection passed to the PageCollection form, and the shorter overloads fill in defaults
 * such as a new ContentOptions. Results and failures are reported through the ReaderLoadListener,
 * not through return values.
 */
package com.sollario.reader_sdk.component.reader;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.fragment.reader.IReader;

import java.util.List;

import org.json.JSONObject;

public interface IReaderLoader {

    /**
     * ReaderLoader sends this form to the activity-launch route, because it passes no container.
     */
    void loadEdition(final Context context, final PageCollection edition, final ReaderLoadListener loadListener);
    void loadEdition(final Context context, final AppCompatActivity container, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener);
    void loadEdition(final Context context, final AppCompatActivity container, final FragmentManager fragmentManager, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * Unlike loadEdition, ReaderLoader runs this without checking the edition guid. It updates a
     * reader already on screen, inserts a new fragment, or starts the activity named in the
     * options.
     */
    void loadCompleteEdition(final Context context, final AppCompatActivity container, final FragmentManager fragmentManager, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * ReaderLoader wraps the id in an otherwise empty ReaderEdition and opens it like a
     * PageCollection with no container.
     */
    void loadEdition(final Context context, final String editionId, final ReaderLoadListener loadListener);
    void loadEdition(final Context context, final String editionId, final ContentOptions options, final ReaderLoadListener loadListener);

    void loadJson(final Context context, final JSONObject json, final ReaderLoadListener loadListener);
    void loadJson(final Context context, final JSONObject json, final ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * ReaderLoader parses the string into a JSONObject and continues through loadJson.
     */
    void loadJsonString(final Context context, final String jsonString, final ReaderLoadListener loadListener);
    void loadJsonString(final Context context, final String jsonString, final ContentOptions options, final ReaderLoadListener loadListener);
    /**
     * Page ids go straight into an intent for the container activity, without being resolved into
     * a collection here.
     */
    void loadPageIds(final Context context, final List<String> useIds, ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * ReaderLoader fetches the URL as a feed and hands its body to loadJsonString.
     */
    void loadUrl(final Context context, final String url, final ReaderLoadListener loadListener);
    void loadUrl(final Context context, final String url, final ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * Returns a new instance of options.fragmentClass, or null, and reports errors to the
     * listener.
     */
    IReader<? extends PageCollection> getReaderFragment(final PageCollection edition, final ReaderLoadListener loadListener);
    IReader<? extends PageCollection> getReaderFragment(final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener);

    /**
     * container_id is the view whose content the fragment replaces; ReaderLoader uses the
     * activity's content view when it is negative.
     */
    void loadReaderFragment(final IReaderContainer context, final int container_id, final IReader<? extends PageCollection> readerFragment);
    void loadReaderFragment(final AppCompatActivity context, final int container_id, String tag, final IReader<? extends PageCollection> readerFragment);
    void loadReaderFragment(final AppCompatActivity context, final int container_id, boolean addToBackStack, final IReader<? extends PageCollection> readerFragment);
    void loadReaderFragment(final AppCompatActivity context, final int container_id, String tag, boolean addToBackStack, final IReader<? extends PageCollection> readerFragment);


}
