/*
 * Single-method callback that hands a finished task's String result to whoever implements it.
 */
package com.ap.philly.model;

public interface  AsyncResponse {
    void taskFinished(String result);
}
