package com.sollario.reader_sdk.component.listener;

import android.view.View;

/**
 * A click on the item at an adapter position. As a plain click listener it reports no position (-1).
 */
public interface OnClickedIndexListener extends View.OnClickListener {
    void onClick(View view, int index);

    @Override
    default void onClick(View view) {
        onClick(view, -1);
    }
}
