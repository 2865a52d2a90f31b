package com.sollario.reader_sdk.component.listener;

/**
 * The user's pick between the left and right page of a spread.
 */
public interface PageSelectedListener {
    void leftPageSelected();

    void rightPageSelected();
}
