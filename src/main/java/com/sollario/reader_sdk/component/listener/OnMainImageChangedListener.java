package com.sollario.reader_sdk.component.listener;

/**
 * The centred image of a carousel changed; byUser is true when a user scroll or click caused it.
 */
public interface OnMainImageChangedListener {
    void onMainImageChanged(int position, boolean byUser);
}
