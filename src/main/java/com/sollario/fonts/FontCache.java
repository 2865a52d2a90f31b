package com.sollario.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded once per path (an asset path or a file path) and kept for reuse.
 * Returns null when the font cannot be loaded.
 */
public class FontCache {

    private static final HashMap<String, Typeface> sCache = new HashMap<>();

    public static synchronized Typeface get(String path, Context context, boolean isAsset) {
        if (path == null) return null;
        Typeface typeface = sCache.get(path);
        if (typeface == null) {
            try {
                typeface = isAsset ? Typeface.createFromAsset(context.getAssets(), path) : Typeface.createFromFile(path);
            } catch (Exception e) {
                return null;
            }
            sCache.put(path, typeface);
        }
        return typeface;
    }
}
