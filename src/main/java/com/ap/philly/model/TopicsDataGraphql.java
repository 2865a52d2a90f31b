/*
 * Serves as the Gson target for a response whose top-level data object is parsed into one
 * TopicsGraphql, exposed through a getter and a setter.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicsDataGraphql {

    @Expose
    @SerializedName("data")
    TopicsGraphql topicsGraphql;

    public TopicsGraphql getTopicsGraphql() {
        return topicsGraphql;
    }

    public void setTopicsGraphql(TopicsGraphql topicsGraphql) {
        this.topicsGraphql = topicsGraphql;
    }
}
