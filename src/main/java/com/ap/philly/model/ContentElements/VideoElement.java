/*
 * Holds one video entry, filled by Gson from the JSON names in @SerializedName and carried between
 * Android components through Parceler. Several getters stand in defaults for missing nested
 * objects. getHeadlines, getVideoAdditionalProperties, getVideoSource and getSubtitles store the
 * default in the field. getImageCredits, getPromoImage and getVideoDistributor return a fresh copy
 * on each call without storing it, so changes made to that copy are lost. The playable URL comes
 * from the streams list, which setVideoURL appends to.
 */
package com.ap.philly.model.ContentElements;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class VideoElement extends StoryContentElement {

    @Expose
    @SerializedName("id")
    String videoId;

    @Expose
    @SerializedName("subtitles")
    Subtitles subtitles;

    @Expose
    @SerializedName("distributor")
    VideoDistributor videoDistributor;

    @Expose
    @SerializedName("video_type")
    String videoType;

    @Expose
    @SerializedName("credits")
    ImageCredits imageCredits;

    @Expose
    @SerializedName("streams")
    ArrayList<Streams> streams;

    @Expose
    @SerializedName("headlines")
    Headlines headlines;

    @Expose
    @SerializedName("promo_image")
    PromoImage promoImage;

    @Expose
    @SerializedName("source")
    VideoSource videoSource;

    @Expose
    @SerializedName("description")
    Description description;

    @Expose
    @SerializedName("additional_properties")
    VideoAdditionalProperties videoAdditionalProperties;

    @Expose
    @SerializedName("image_url")
    String imageUrl;

    @Expose
    @SerializedName("dish")
    String videoDish;

    /**
     * key has no Gson annotations and is filled only through setKey.
     */
    String key;


    /**
     * The empty list lets getVideoURL and setVideoURL work on a new element without a null check.
     * JSON or parcel data can still replace it, and the parcel replaces it with null when its
     * count is negative.
     */
    public VideoElement() {
        streams = new ArrayList<>();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public ImageCredits getImageCredits() {
        if (imageCredits == null) {
            return new ImageCredits();
        } else {
            return imageCredits;
        }
    }

    public PromoImage getPromoImage() {
        if (promoImage != null) {
            return promoImage;
        } else {
            return new PromoImage();
        }
    }


    public String getVideoURL() {
        // Returns the first stream whose URL is neither null nor empty. For streams with URLs ""
        // and "b" the result is "b"; with no such stream it is "".
        for (Streams stream : streams) {
            if (!TextUtils.isEmpty(stream.getUrl())) {
                return stream.getUrl();
            }
        }
        return "";
    }

    public void setVideoURL(String videoURL) {
        // Appends rather than replaces, so a non-empty URL already in the list still wins in
        // getVideoURL.
        Streams s = new Streams();
        s.setUrl(videoURL);
        streams.add(s);
    }

    public Headlines getHeadlines() {
        if (headlines == null) {
            headlines = new Headlines();
        }
        return headlines;
    }

    public void setHeadlines(Headlines headlines) {
        this.headlines = headlines;
    }

    public VideoAdditionalProperties getVideoAdditionalProperties() {
        if (videoAdditionalProperties == null) {
            videoAdditionalProperties = new VideoAdditionalProperties();
        }
        return videoAdditionalProperties;
    }

    public void setVideoAdditionalProperties(VideoAdditionalProperties videoAdditionalProperties) {
        this.videoAdditionalProperties = videoAdditionalProperties;
    }

    public VideoSource getVideoSource() {
        if (videoSource == null) {
            videoSource = new VideoSource();
        }
        return videoSource;
    }

    public void setVideoSource(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    public VideoDistributor getVideoDistributor() {

        if (videoDistributor == null) {
            return new VideoDistributor();
        } else {
            return videoDistributor;
        }
    }

    public void setVideoDistributor(VideoDistributor videoDistributor) {
        this.videoDistributor = videoDistributor;
    }

    public String getVideoType() {
        // Null becomes "" for the caller, but the field itself stays null.
        if (videoType == null) {
            return "";
        }
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getKey() {
        return key;
    }

    public Subtitles getSubtitles() {
        if (subtitles == null) {
            subtitles = new Subtitles();
        }
        return subtitles;
    }

    public void setSubtitles(Subtitles subtitles) {
        this.subtitles = subtitles;
    }

    public void setKey(int position, String videoUrl, String contentId, String siteId) {
        // Joins the four values with commas, so position 2 with "u", "c" and "s" gives "2,u,c,s".
        // A null argument appears as the text "null".
        key = position + "," + videoUrl + "," + contentId + "," + siteId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoDish() {
        return videoDish;
    }

    public void setVideoDish(String videoDish) {
        this.videoDish = videoDish;
    }
}
