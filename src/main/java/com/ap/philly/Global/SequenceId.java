package com.ap.philly.Global;

import android.view.View;

/** Ids for views that are built in code, unique within the app and never clashing with R ids. */
public class SequenceId {
    public static int nextValue() {
        return View.generateViewId();
    }
}
