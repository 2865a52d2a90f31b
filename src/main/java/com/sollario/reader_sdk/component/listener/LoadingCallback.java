package com.sollario.reader_sdk.component.listener;

import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Told when a view (navigation bar, menu, web view) has finished loading, or why it failed.
 */
public interface LoadingCallback {
    void loaded(boolean success);

    void failed(ContentException exception);
}
