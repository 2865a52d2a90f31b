/*
 * Represents an article feed item: Gson fills its strings and nested credit, headline, promo and
 * thumbnail objects from JSON, and Parceler moves it between components through the
 * ContentElements$$Parcelable wrapper. whatAmI identifies it to feed code as ARTICLE. initialize
 * rewrites display_date in place from an ISO-style UTC timestamp into a readable string in the
 * device's time zone, keeping the original text when it cannot parse it. Equality goes only by the
 * _id value, while toString shows the inherited feed item id.
 */
package com.ap.philly.model.feedItems;

import android.text.TextUtils;
import android.util.Log;

import com.ap.philly.model.ContentElements.Headlines;
import com.ap.philly.model.ContentElements.ImageCredits;
import com.ap.philly.model.ContentElements.MobileThumbnail;
import com.ap.philly.model.ContentElements.PromoItems;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class ContentElements extends FeedItem {

    @SerializedName("display_date")
    @Expose
    String display_date;
    @SerializedName("credits")
    @Expose
    ImageCredits credits;

    @SerializedName("subtype")
    @Expose
    String subtype;
    @SerializedName("canonical_url")
    @Expose
    String canonicalUrl;
    @SerializedName("headlines")
    @Expose
    Headlines headlines;
    @SerializedName("promo_items")
    @Expose
    PromoItems promoItems;

    @SerializedName("section")
    @Expose
    String section;
    @SerializedName("_id")
    @Expose
    String id;
    @SerializedName("mobile_thumbnail")
    @Expose
    MobileThumbnail mobileThumbnail;
    @SerializedName("byline")
    @Expose
    String byline;

    @SerializedName("promo_mobile_thumbnail")
    @Expose
    PromoMobileThumbnail promoMobileThumbnail;

    @SerializedName("item_url")
    @Expose
    String itemUrl;

    public String getDisplayDate() {
        return display_date;
    }

    public void setDisplayDate(String display_date) {
        this.display_date = display_date;
    }

    public ImageCredits getCredits() {
        return credits;
    }

    public void setCredits(ImageCredits credits) {
        this.credits = credits;
    }
    public String getSubtype() {

        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public Headlines getHeadlines() {
        return headlines;
    }

    public void setHeadlines(Headlines headlines) {
        this.headlines = headlines;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public PromoItems getPromoItems() {
        return promoItems;
    }

    public void setPromoItems(PromoItems promoItems) {
        this.promoItems = promoItems;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MobileThumbnail getMobileThumbnail() {
        return mobileThumbnail;
    }

    public void setMobileThumbnail(MobileThumbnail mobileThumbnail) {
        this.mobileThumbnail = mobileThumbnail;
    }

    /*URL of the web content*/
    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    @Override
    public FeedItemType whatAmI()
    {
        return FeedItemType.ARTICLE;
    }
    @Override
    public void initialize()
    {
        // Overwrites the raw value. A second call finds text that neither input pattern parses,
        // logs an error and leaves it unchanged.
        display_date = formatDateTime();
    }

    //Format UTC date yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (or yyyy-MM-dd'T'HH:mm:ss) to EEE, dd MMM yyyy HH:mm:ss Z in the local time zone
    private String formatDateTime()
    {
        // Null or empty dates are returned as they are, with no parsing attempted.
        if (TextUtils.isEmpty(display_date)) {
            return display_date;
        }
        // Locale.US keeps day and month names and digits fixed no matter what the device locale
        // is.
        SimpleDateFormat fromformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        SimpleDateFormat toformat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        toformat.setTimeZone(TimeZone.getDefault());
        // 'Z' is only a literal in the pattern, so UTC has to be set here. For example,
        // 14:30:00.000Z on a device at -0400 comes out as 10:30:00 -0400.
        fromformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date sourcedate =  Objects.requireNonNull(fromformat.parse(display_date));
            return toformat.format(sourcedate);
        } catch (ParseException e) {
            // Second try for timestamps without milliseconds and the trailing Z.
            // DateFormat.parse(String) accepts a matching prefix, so anything after the seconds is
            // ignored.
            SimpleDateFormat fallbackFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                Date sourcedate =  Objects.requireNonNull(fallbackFormat.parse(display_date));
                return toformat.format(sourcedate);
            } catch (ParseException e1) {
                Log.e("Philly", "Exception: " + e.getLocalizedMessage());
            }
        }
        // Reached only when both patterns fail, so the unparsed text stays in display_date.
        return display_date;
    }

    @Override
    public boolean equals(Object obj) {
        // Two articles are equal when their _id strings match, and TextUtils.equals also treats
        // two null ids as equal.
        return obj instanceof ContentElements && TextUtils.equals(((ContentElements) obj).id, id);
    }

    @Override
    public String toString() {
        // Shows the inherited feed item id, not the _id string used by equals.
        return "Article - id:" + mFeedItemId;
    }

}
