package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Subtitle files of a video. urls starts empty, so a video without subtitles has none to load.
 */
@Parcel
public class Subtitles {

    @Expose
    @SerializedName("urls")
    ArrayList<Urls> urls = new ArrayList<>();

    public ArrayList<Urls> getUrls() {
        return urls;
    }
}
