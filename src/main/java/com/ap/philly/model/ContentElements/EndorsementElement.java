/*
 * Story content element that adds one endorsement string from the JSON key "endorsement". The
 * getter returns it as is, null included.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndorsementElement extends StoryContentElement {

    @Expose
    @SerializedName("endorsement")
    String endorsement;

    public String getEndorsement() {
        return endorsement;
    }

    public void setEndorsement(String endorsement) {
        this.endorsement = endorsement;
    }
}
