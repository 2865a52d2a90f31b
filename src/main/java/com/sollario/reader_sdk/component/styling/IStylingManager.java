package com.sollario.reader_sdk.component.styling;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.FontLoadListener;
import com.sollario.reader_sdk.component.object.content.ContentException;

public interface IStylingManager {

    //------ Statics
    String BLACK_HEX = "#000000";
    String WHITE_HEX = "#FFFFFF";
    String TAG = IStylingManager.class.getSimpleName();
    //------

    /**
     * Utility methods
     */
    //True if color received is dark
    static boolean isColorDark(int color) {
        // Luma weights 0.299/0.587/0.114 on 0-255 channels; dark when brightness is 0.5 or less.
        // Example: pure blue gives 1 - 29.07/255 ≈ 0.89, so it counts as dark; white gives 0, so
        // it does not.
        return !(1 - ((0.299 * Color.red(color)) + (0.587 * Color.green(color)) + (0.114 * Color.blue(color))) / 255 < 0.5);
    }

    //Convert hex string to Color integer, black if it can't be parsed
    static int colorHexStringToColorInt(String stringToConvert) {
        // Stays black when parsing fails or the input is null, so callers always get a usable
        // color.
        int colourHex = Color.BLACK;
        try {
            colourHex = Color.parseColor(stringToConvert);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            Log.w(IStylingManager.TAG, "Unable to parse color: [" + stringToConvert + "]");
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return colourHex;
    }

    //Return color int valid, else 0
    static int colorHexStringToColorIntOrInvalid(String stringToConvert) {
        // 0 is the "no color" result for empty, null or unparseable input, so callers cannot tell
        // it apart from a fully transparent black.
        int colourHex = 0;
        try {
            if(!TextUtils.isEmpty(stringToConvert)) {
                colourHex = Color.parseColor(stringToConvert);
            }
        } catch(Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return colourHex;
    }

    //Convert int to hex string
    static String colorIntToHexString(int color) {
        String colourHex = "#000000";
        try {
            // The mask drops alpha, so the result is always six digits. Example: 0x80FF8800 gives
            // "#FF8800".
            colourHex = String.format("#%06X", (0xFFFFFF & color));
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return colourHex;
    }

    //Adjust the integer color with the specified light/dark and amount [0.0 <-> 1.0], returns with original alpha
    static int manipulateColor(boolean isLightModifier, int color, float factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Light mode scales each channel up by factor, dark mode scales it down, and alpha is
        // kept. Example: red 100, factor 0.5 gives 150 lighter or 50 darker.
        double v = factor;
        if (isLightModifier) {
            r = IStylingManager.lightenColor(r, v);
            g = IStylingManager.lightenColor(g, v);
            b = IStylingManager.lightenColor(b, v);
        } else {
            r = IStylingManager.darkenColor(r, v);
            g = IStylingManager.darkenColor(g, v);
            b = IStylingManager.darkenColor(b, v);
        }
        return Color.argb(Color.alpha(color), r, g, b);
    }

    //Darken a single color channel, clamped at 0
    static int darkenColor(int color, double factor) {
        // A factor above 1 would go negative, so the result is clamped at 0; the cast truncates.
        return (int) Math.max((color - (factor * color)), 0);
    }

    //Lighten a single color channel, clamped at 255
    static int lightenColor(int color, double factor) {
        // Scaling is relative to the channel, so a channel of 0 stays 0 and black never lightens.
        return (int) Math.min((color + (factor * color)), 255);
    }

    /**
     * Methods to override
     */
    //Initialize fonts, maps and other caches
    void initFonts(Application context);

    //Install all fonts
    void installAllFonts();

    //Return typeface associated to name
    Typeface getFont(String fontName);

    //Add new font
    void loadFont(String fontName, String assetLocation, FontLoadListener listener);

    //Load primary font
    void loadPrimaryFont(Context context);

    //get primary font
    Typeface getPrimaryFont();

    //Load secondary font
    void loadSecondaryFont(Context context);

    //Get Secondary font
    Typeface getSecondaryFont();

    //Return font color
    Color getFontColour(TextView textView);

    Typeface[] listFonts();

    void setViewTint(View view, int color);
}
