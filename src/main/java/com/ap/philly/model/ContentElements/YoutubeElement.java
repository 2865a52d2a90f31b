/*
 * Holds an embedded video whose URL arrives in content from JSON "content"; getThumbnailUrl
 * derives an image URL from it.
 */
package com.ap.philly.model.ContentElements;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class YoutubeElement extends StoryContentElement {

    @Expose
    @SerializedName("content")
    String content;

    String thumbnailUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnailUrl(Context context) {

        Uri uri;
        // Only non-empty content that Utils.isValidURL accepts is parsed. Its "v" query parameter
        // fills a string resource format, and the result is cached in thumbnailUrl. Otherwise the
        // method returns "" and leaves the cache untouched.
        if (!TextUtils.isEmpty(content) && Utils.isValidURL(content)) {
            uri = Uri.parse(content);
            thumbnailUrl = context.getString(R.string.youtube_image_thumbnail, uri.getQueryParameter("v"));
            return thumbnailUrl;
        }
        return "";
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
