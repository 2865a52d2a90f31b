/*
 * Holds three string fields that Gson reads from snake_case JSON keys and Parceler carries; the
 * two date values stay strings and are not parsed here.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LatestReceiptInfoApple {

    @SerializedName("expires_date_ms")
    @Expose
    String expiresDateMs;
    @SerializedName("product_id")
    @Expose
    String productId;
    @SerializedName("purchase_date_ms")
    @Expose
    String purchaseDateMs;

    /**
     * Only productId has a setter; the date fields are assigned by Gson, by the Parcelable wrapper
     * or by code in the same package.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseDateMs() {
        return purchaseDateMs;
    }

    public String getExpiresDateMs() {
        return expiresDateMs;
    }

}
