/*
 * Gson model whose JSON "data" member fills topicsGraphql; Parceler can also parcel it.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class GetTopicsDataGraphql {

    @Expose
    @SerializedName("data")
    GetTopicsGraphql topicsGraphql;

    public GetTopicsGraphql getTopicsGraphql() {
        return topicsGraphql;
    }

    public void setTopicsGraphql(GetTopicsGraphql topicsGraphql) {
        this.topicsGraphql = topicsGraphql;
    }
}
