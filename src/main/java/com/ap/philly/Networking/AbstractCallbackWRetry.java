/*
 * Shared base for Retrofit list callbacks. It takes the application's event bus at construction,
 * counts a response as valid only when its body holds at least one non-null item, and rations
 * retries.
 */
package com.ap.philly.Networking;

import com.ap.philly.Global.PhillyApplication;
import com.squareup.otto.Bus;

import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public abstract class AbstractCallbackWRetry<T> {
    private int retryCounter = 5;
    protected Bus communicationBus;

    AbstractCallbackWRetry() {
        this.communicationBus = PhillyApplication.eventBus;
    }

    boolean isValidResponse(Response<List<T>> response) {
        boolean validResponse = false;
        if (response.body() != null) {
            for (T nextedItem : response.body()) {
                if (nextedItem != null) {
                    validResponse = true;
                    break;
                }

            }
        }
        return validResponse;
    }

    /**
     * Grants five retries as the counter falls from 5 to 0. The sixth call refills it to 5 and
     * refuses, so the next series of failures starts with a full budget.
     */
    boolean shouldRetry() {
        if (retryCounter > 0) {
            retryCounter--;
            return true;
        } else {
            retryCounter = 5;
            return false;
        }
    }
}
