package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the delete-user request, in both the success body and the error body. error is false
 * only when the account was deleted.
 */
public class DeleteUser {

    @Expose
    @SerializedName("error")
    boolean error;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("statusCode")
    int statusCode;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
