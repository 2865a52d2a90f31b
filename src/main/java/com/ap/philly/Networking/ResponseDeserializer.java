package com.ap.philly.Networking;

import android.util.Log;

import com.ap.philly.model.feedItems.CreationException;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemFactory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * Provides custom deserialization methods for incoming API requests.
 */
public class ResponseDeserializer implements JsonDeserializer<FeedItem> {

    @Override
    public FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FeedItem feedItem = null;
        Set<Map.Entry<String, JsonElement>> entries = null;


        //GSON knows that res object is JSON and converts to JsonObject for us
        try {
            JsonObject reader = json.getAsJsonObject();
            // Wrapped responses keep items under data.feeds; otherwise the top-level members are
            // treated as entries.
            if (reader.has("data") && reader.get("data").getAsJsonObject().has("feeds")) {
                entries = reader.get("data").getAsJsonObject().get("feeds").getAsJsonObject().entrySet();//will return members of res
            }
            //Some feeds only have 1 object. So this conditional is making sure we get them all
            if(entries == null){
                entries = reader.entrySet();
            }
        } catch (JsonParseException e) {
            Log.e("Philly", e.getLocalizedMessage() + " Check Feed");
        }

        if (entries != null) { //if there is entries then continue
            FeedItemFactory feedFactory = new FeedItemFactory();
            // Each entry overwrites feedItem, so only the last entry that builds successfully is
            // returned.
            for (Map.Entry<String, JsonElement> entry : entries) {
                try {
                    feedItem = feedFactory.createFeedItem(entry);
                } catch (CreationException e) {
                    // A failing entry is logged and skipped; the previous result is kept.
                    Log.e("Philly.com", e.getMessage());
                }
            }
        }
        return feedItem;
    }
}
