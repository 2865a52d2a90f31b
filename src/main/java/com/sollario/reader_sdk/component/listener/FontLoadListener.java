package com.sollario.reader_sdk.component.listener;

import android.graphics.Typeface;

import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Told when a font has loaded, or why it could not (the exception may be null).
 */
public interface FontLoadListener {
    void fontLoaded(Typeface typeface);

    void failed(ContentException exception);
}
