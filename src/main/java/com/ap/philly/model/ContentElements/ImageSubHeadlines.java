package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageSubHeadlines {

    /**
     * @return -caption of the image
     */
    public String getBasic() {
        return basic;
    }

    /**
     * @param basic -sets caption of the image
     */
    public void setBasic(String basic) {
        this.basic = basic;
    }

    @Expose
    @SerializedName("basic")
    String basic;
}
