package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A store's receipt check, as kept with the subscriber info. An Apple receipt carries
 * latest_receipt_info; a Google one carries kind and the millisecond times, as strings.
 */
public class ReceiptValidationResponse {

    @Expose
    @SerializedName("latest_receipt_info")
    ArrayList<LatestReceiptInfoApple> latestReceiptInfoApple;

    @Expose
    @SerializedName("kind")
    String kind;

    @Expose
    @SerializedName("purchaseTimeMillis")
    String purchaseTimeMillis;

    @Expose
    @SerializedName("startTimeMillis")
    String startTimeMillis;

    @Expose
    @SerializedName("expiryTimeMillis")
    String expiryTimeMillis;

    public ArrayList<LatestReceiptInfoApple> getLatestReceiptInfoApple() {
        return latestReceiptInfoApple;
    }

    public String getKind() {
        return kind;
    }

    public String getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }

    public String getStartTimeMillis() {
        return startTimeMillis;
    }

    public String getExpiryTimeMillis() {
        return expiryTimeMillis;
    }
}
