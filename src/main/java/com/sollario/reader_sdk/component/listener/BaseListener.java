package com.sollario.reader_sdk.component.listener;

import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * The failure half every content listener shares.
 */
public interface BaseListener {
    void failed(ContentException exception);
}
