package com.sollario.reader_sdk.component.listener;

/**
 * Told when a page has finished rendering.
 */
public interface RenderingFinishedListener {
    void renderingFinished();
}
