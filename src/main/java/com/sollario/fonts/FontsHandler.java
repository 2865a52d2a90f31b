package com.sollario.fonts;

import android.content.Context;

import java.util.HashMap;

/**
 * Font name -> path of the downloaded font file.
 */
public class FontsHandler {

    public final HashMap<String, String> mFontsMap = new HashMap<>();

    public FontsHandler(Context context) {
    }
}
