/*
 * Gson adapter for search results that hands the whole response object to FeedItemFactory in a
 * single call and returns the item it builds. A JsonParseException is logged and yields null. The
 * returned FeedItem is whatever the factory creates from that one object.
 */
package com.ap.philly.Networking;

import android.util.Log;

import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemFactory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SearchResponseDeserializer implements JsonDeserializer<FeedItem> {

    @Override
    public FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FeedItem feedItem = null;
        JsonObject reader;

        //GSON knows that res object is JSON and converts to JsonObject for us
        try {
            reader = json.getAsJsonObject();
            if (!reader.isJsonNull()) {
                FeedItemFactory feedFactory = new FeedItemFactory();
                feedItem = feedFactory.createFeedItem(reader);
            }
        } catch (JsonParseException e) {
            Log.e("Philly", e.getLocalizedMessage() + " Check Feed");
        }
        return feedItem;
    }
}
