/*
 * Models a configurable UI item whose appearance depends on a state: a map from ITEM_STATE to
 * PSConfigItemState, the current state key, and a cached lookup of that key. setCurrentState
 * updates the key and the cached entry together, while getCurrentConfigItemState fills the cache
 * lazily when it is empty. Equality and hashing cover type, guid, the map, the current key and the
 * cached entry. getCachableImages collects at most one image URL per state.
 */
package com.sollario.reader_sdk.component.object.config;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PSConfigItem implements Serializable {

    private static final String TAG = PSConfigItem.class.getSimpleName();

    public String type;
    private HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> states;
    private PSConfigItemState.ITEM_STATE currentState;
    /**
     * Cached result of states.get(currentState); it is null when the map has no entry for the
     * current key.
     */
    private PSConfigItemState currentConfigItemState;
    public String mGuid = null;

    //region Constructors
    public PSConfigItem() {
        // A new item starts in DEFAULT with an empty map, so the cached entry stays null until a
        // state is set or first read.
        this.currentState = PSConfigItemState.ITEM_STATE.DEFAULT;
        this.states = new HashMap<>();
    }

    public PSConfigItem(PSConfigItem item) {
        try {
            this.type = item.type;

            // The copy shares the source's map object, so states added to either item appear in
            // both; only the current state is reset to DEFAULT.
            this.states = item.states;
            this.mGuid = item.mGuid;

            this.currentState = PSConfigItemState.ITEM_STATE.DEFAULT;

            // A null map on the source becomes a fresh empty map here. A null source argument
            // instead fails on the first line; that failure is reported and leaves every field
            // null.
            if (this.states == null){
                this.states = new HashMap<>();
            }
            this.currentConfigItemState = this.states.get(this.currentState);
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);
            ReaderManager.reportError(cException);
        }
    }
    //endregion

    //region Methods

    @Override
    public int hashCode() {
        // Two items that differ only in current state hash differently, so changing the state of
        // an item held in a HashSet, or used as a map key, puts it out of reach of lookups.
        return new HashCodeBuilder(17, 37).
                append(mGuid).
                append(states).
                append(type).
                append(currentConfigItemState).
                append(currentState).
                toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            PSConfigItem other = (PSConfigItem) o;
            // deepEquals on two maps falls back to the maps' own equals, which compares entries by
            // key and value.
            return (Objects.equals(type, other.type)) &&
                    (Objects.equals(mGuid, other.mGuid)) &&
                    (Objects.deepEquals(states, other.states)) &&
                    (Objects.equals(currentConfigItemState, other.currentConfigItemState)) &&
                    (Objects.equals(currentState, other.currentState));
        }
    }

    /**
     * Returns null for a null state, a missing entry or a null map; the current state is left
     * unchanged.
     */
    public PSConfigItemState getState(PSConfigItemState.ITEM_STATE state) {
        PSConfigItemState itemState = null;
        try {
            if (this.states != null && state != null) {
                itemState = this.states.get(state);
            }
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);
            ReaderManager.reportError(cException);
        }
        return itemState;
    }

    public HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> getStates() {
        return this.states;
    }

    public PSConfigItemState getCurrentConfigItemState() {
        try {
            // Fills the cache only while it is empty. If the constructor or setCurrentState found
            // no entry, a later put for that key into the map from getStates becomes visible on
            // the next call.
            if (this.currentConfigItemState == null && this.states != null && this.currentState != null) {
                this.currentConfigItemState = this.states.get(this.currentState);
            }
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);
            ReaderManager.reportError(cException);
        }

        return this.currentConfigItemState;
    }

    public PSConfigItemState.ITEM_STATE getCurrentState() {
        return this.currentState;
    }

    public void setCurrentState(PSConfigItemState.ITEM_STATE state) {
        try {
            // The key is stored even when the map has no entry for it; in that case the cached
            // entry becomes null.
            this.currentState = state;
            if (this.states != null) {
                this.currentConfigItemState = this.states.get(state);
            }
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);
            ReaderManager.reportError(cException);
        }
    }

    public ArrayList<String> getCachableImages() {
        try {
            HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> states = getStates();
            // A null or empty map returns null rather than an empty list.
            if (states != null && states.size() > 0) {
                // Prepare contents
                ArrayList<String> imageUrls = new ArrayList<String>();

                Iterator it = states.entrySet().iterator();
                while (it.hasNext()) {
                    // Get entry
                    Map.Entry entry = (Map.Entry) it.next();

                    PSConfigItemState state = (PSConfigItemState) entry.getValue();
                    if (state != null) {
                        // Each state gives at most one URL, and null or empty strings are skipped.
                        // Repeats across states are kept, so an item using the same image for two
                        // states yields it twice.
                        String imageUrl = state.getCachableImage();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrls.add(imageUrl);
                        }
                    }
                }

                imageUrls.trimToSize();

                return imageUrls;
            }
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);
            ReaderManager.reportError(cException);
        }

        return null;
    }
    //endregion
}
