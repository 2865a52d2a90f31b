/*
 * A TypefaceSpan that applies a given typeface, and optionally a colour and pixel size, to the
 * paint both when measuring and when drawing. Line breaks therefore match the drawn text. Styles
 * the old paint had but the new typeface lacks are simulated.
 */
package com.ap.philly.Views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;
    private final int textColor;
    private final int textSize;
    /**
     * Forces fake bold. Only the five-argument constructor sets it.
     */
    private boolean isBold = false;

    /**
     * Passing -1 for textColor or textSize leaves that paint value unchanged.
     */
    public CustomTypefaceSpan(String family, Typeface type, int textColor, int textSize) {
        super(family);
        newType = type;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public CustomTypefaceSpan(String family, Typeface type, int textColor, int textSize, boolean isBold) {
        super(family);
        newType = type;
        this.textColor = textColor;
        this.textSize = textSize;
        this.isBold = isBold;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType, textColor, textSize, isBold);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring gets the same settings as drawing, so widths agree with the rendered glyphs.
        applyCustomTypeFace(paint, newType, textColor, textSize, isBold);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf, int textColor, int textSize, Boolean isBold) {
        if (tf != null) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            // Keeps the styles on the current paint that tf does not provide. For example, an old
            // BOLD_ITALIC (3) with tf ITALIC (2) gives 3 & ~2 = 1, so only bold is faked.
            int fakeStyle = oldStyle & ~tf.getStyle();
            if (isBold || (fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fakeStyle & Typeface.ITALIC) != 0) {
                // A negative x skew slants glyphs to imitate italic.
                paint.setTextSkewX(-0.25f);
            }
            // With a null typeface the paint keeps its typeface, and only the colour and size
            // below apply.
            paint.setTypeface(tf);
        }
        if (textColor != -1) {
            paint.setColor(textColor);
        }
        if (textSize != -1) {
            // The value is taken as raw pixels, since Paint.setTextSize uses pixel units.
            paint.setTextSize(textSize);
        }
    }
}
