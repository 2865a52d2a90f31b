package com.sollario.reader_sdk.component.object.db;

import com.android.volley.Header;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Column values of the reader's tables that are not plain: lists and maps as JSON, states by name.
 */
public class Converters {

    /** Class values (the options' activity and fragment classes) are kept by name. */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Class.class, new TypeAdapter<Class<?>>() {
        @Override
        public void write(JsonWriter out, Class<?> value) throws IOException {
            if (value == null) out.nullValue();
            else out.value(value.getName());
        }

        @Override
        public Class<?> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return Class.forName(in.nextString());
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }).create();

    public static List<Header> fromStringToHeaderList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Header>>() {}.getType());
    }

    public static String fromHeaderListToString(List<Header> headers) {
        return headers == null ? null : GSON.toJson(headers);
    }

    public static Map<String, String> fromStringToMapStringString(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
    }

    public static String fromMapStringStringToString(Map<String, String> map) {
        return map == null ? null : GSON.toJson(map);
    }

    public static List<MediaObject> fromStringToMediaObjectList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<MediaObject>>() {}.getType());
    }

    public static String fromMediaObjectListToString(List<MediaObject> mediaObjects) {
        return mediaObjects == null ? null : GSON.toJson(mediaObjects);
    }

    public static ContentOptions fromStringToContentOptions(String value) {
        return value == null ? null : GSON.fromJson(value, ContentOptions.class);
    }

    public static String fromContentOptionsToString(ContentOptions options) {
        return options == null ? null : GSON.toJson(options);
    }

    public static PSDownloadState fromStringToPSDownloadState(String value) {
        return value == null ? null : PSDownloadState.valueOf(value);
    }

    public static String fromPSDownloadStateToString(PSDownloadState state) {
        return state == null ? null : state.name();
    }

    public static List<ReaderSection> fromStringToReaderSectionList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<ReaderSection>>() {}.getType());
    }

    public static String fromReaderSectionListToString(List<ReaderSection> sections) {
        return sections == null ? null : GSON.toJson(sections);
    }
}
