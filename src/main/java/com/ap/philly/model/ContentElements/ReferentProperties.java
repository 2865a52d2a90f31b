/*
 * Wraps the additional_properties JSON object of a referent as a ReferentAdditionalProperties that
 * only this package can reach.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferentProperties {
    @Expose
    @SerializedName("additional_properties")
    ReferentAdditionalProperties additionalProperties;
}
