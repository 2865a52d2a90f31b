/*
 * Turns edition lookups into property maps and passes them to the selection methods inherited from
 * BaseContentDao, for a T that extends PageCollection. The keys used are "id" and "isDownloaded".
 * How a map becomes a query is left to those inherited methods, and two guid lookups remain
 * abstract.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.object.content.PageCollection;

import java.util.HashMap;
import java.util.List;

public abstract class PageCollectionDao<T extends PageCollection> extends BaseContentDao<T> {

    private static final String TAG = "PS_" + "PageCollectionDao";

    /**
     * Passes null rather than a map, so no property is set.
     */
    public List<T> getEditions() {
        return getListSelection(null);
    }

    /**
     * A null or empty guid adds no "id" key, so getSelection receives an empty map instead of a
     * filter on id.
     */
    public T getEdition(String editionGuid) {
        HashMap<String, Object> properties = new HashMap<>();
        if (!TextUtils.isEmpty(editionGuid)) {
            properties.put("id", editionGuid);
        }
        return getSelection(properties);
    }


    /**
     * Passes a null Boolean, so only the id list goes into the map and isDownloaded is left out.
     */
    public List<T> getEditions(List<String> editionGuidsToIgnore) {
        return getEditions(editionGuidsToIgnore, null);
    }

    /**
     * The flag is boxed, so it is always added; no id list is set.
     */
    public List<T> getEditions(boolean isDownloaded) {
        return getEditions(null, Boolean.valueOf(isDownloaded));
    }

    /**
     * Either argument may be null to leave its key out. With both null the map is empty but not
     * null, unlike getEditions(), which passes null. The guid list is stored under "id" as a List,
     * while getEdition stores a single String under the same key.
     */
    public List<T> getEditions(List<String> editionGuidsToIgnore, Boolean isDownloaded) {
        HashMap<String, Object> properties = new HashMap<>();
        if (editionGuidsToIgnore != null) {
            properties.put("id", editionGuidsToIgnore);
        }
        if (isDownloaded != null) {
            properties.put("isDownloaded", isDownloaded);
        }
        return getListSelection(properties);
    }

    public abstract String getPubGuidForEditionGuid(String editionGuid);

    public abstract String getPopupListUrlForEditionGuid(String editionGuid);

    /**
     * Same rule as getEdition: a null or empty guid leaves the map empty.
     */
    public LiveData<T> getLiveEdition(String editionGuid) {
        HashMap<String, Object> properties = new HashMap<>();
        if(!TextUtils.isEmpty(editionGuid)) {
            properties.put("id", editionGuid);
        }
        return getLiveSelection(properties);
    }

    /**
     * Passes no filter map and gives "pageNum" as the second argument of getLiveListSelection.
     */
    public LiveData<List<T>> getLiveAllEditions() {
        return getLiveListSelection(null, "pageNum");
    }

}
