package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class GalleriesElement extends StoryContentElement {

    /**
     * Read from JSON only; no setter exists, so after parsing it changes only through
     * deserialization.
     */
    @Expose
    @SerializedName("promo_items")
    PromoItems promo_items;

    /**
     * Null when the JSON has no "content_elements" key; callers must check before iterating.
     */
    @Expose
    @SerializedName("content_elements")
    ArrayList<GalleriesContentElement> galleriesContentElements;

    @Expose
    @SerializedName("featured_image")
    FeatureGalleryImage featureGalleryImage;

    /**
     * gets Gallery Items list
     *
     * @return Galleries Content Element list
     */
    public ArrayList<GalleriesContentElement> getGalleriesContentElements() {
        return galleriesContentElements;
    }


    /**
     * sets gallery elements
     *
     * @param galleriesContentElements gallery item element
     */
    public void setGalleriesContentElements(ArrayList<GalleriesContentElement> galleriesContentElements) {
        this.galleriesContentElements = galleriesContentElements;
    }

    /**
     * gets featured images for gallery
     *
     * @return Feature gallery images
     */
    public FeatureGalleryImage getFeatureGalleryImage() {
        return featureGalleryImage;
    }

    /**
     * sets feature gallery image
     *
     * @param featureGalleryImage feature gallery image to set
     */
    public void setFeatureGalleryImage(FeatureGalleryImage featureGalleryImage) {
        this.featureGalleryImage = featureGalleryImage;
    }

    /**
     * May return null when the payload carries no "promo_items".
     */
    public PromoItems getPromo_items() {
        return promo_items;
    }
}
