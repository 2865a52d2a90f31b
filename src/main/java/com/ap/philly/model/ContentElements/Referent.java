/*
 * Gson target for a referent's id, type, provider, service and nested properties; the fields are
 * package-private and have no accessors, so only code in this package can read them.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Referent {
    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("provider")
    String provider;

    @Expose
    @SerializedName("service")
    String service;

    @Expose
    @SerializedName("referent_properties")
    ReferentProperties referentProperties;
}
