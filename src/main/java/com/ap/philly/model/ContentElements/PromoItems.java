/*
 * Groups the promotional media attached to a story: a promo item plus social, basic, video,
 * gallery and YouTube entries, mapped by Gson from the JSON keys promo, social, basic, video,
 * gallery and youtube. Marked for Parceler; PromoItems$$Parcelable carries all six fields by
 * delegating to each item's own wrapper with a shared identity collection. A field stays null when
 * the JSON omits its key, and the setters store any value, including null, as given.
 */
package com.ap.philly.model.ContentElements;

import com.ap.philly.model.BasicItem;
import com.ap.philly.model.PromoItem;
import com.ap.philly.model.SocialItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PromoItems {

    /**
     * Declaration order does not matter for parcels; the wrapper's write and read order governs
     * the stream.
     */
    @Expose
    @SerializedName("promo")
    PromoItem promoItem;
    @Expose
    @SerializedName("social")
    SocialItem socialItem;
    @Expose
    @SerializedName("basic")
    BasicItem basicItem;
    @Expose
    @SerializedName("video")
    VideoElement videoElement;
    @Expose
    @SerializedName("gallery")
    GalleriesElement galleriesElement;
    @Expose
    @SerializedName("youtube")
    YoutubeElement youtube;

    /**
     * Null unless JSON supplied a promo key or the setter was called.
     */
    public PromoItem getPromoItem() {
        return promoItem;
    }

    public void setPromoItem(PromoItem promoItem) {
        this.promoItem = promoItem;
    }

    public SocialItem getSocialItem() {
        return socialItem;
    }

    public void setSocialItem(SocialItem socialItem) {
        this.socialItem = socialItem;
    }

    public BasicItem getBasicItem() {
        return basicItem;
    }

    public void setBasicItem(BasicItem basicItem) {
        this.basicItem = basicItem;
    }

    public VideoElement getVideoElement() {
        return videoElement;
    }

    public void setVideoElement(VideoElement videoElement) {
        this.videoElement = videoElement;
    }

    public GalleriesElement getGalleriesElement() {
        return galleriesElement;
    }

    public void setGalleriesElement(GalleriesElement galleriesElement) {
        this.galleriesElement = galleriesElement;
    }

    /**
     * Carried through parcels by YoutubeElement$$Parcelable as the first nested object.
     */
    public YoutubeElement getYoutube() {
        return youtube;
    }

    public void setYoutube(YoutubeElement youtube) {
        this.youtube = youtube;
    }
}
