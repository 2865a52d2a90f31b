/*
 * Draws its text cropped to the ink bounds of the glyphs instead of the font's line height, so the
 * view has no space above or below the letters. onMeasure and onDraw each call
 * calculateTextParams, which measures the current text into the shared mBounds. onMeasure sizes
 * the view to those bounds plus one pixel, and onDraw shifts the text so the top-left of the ink
 * lands at the view origin. Text is drawn as one line with a fixed font from resources, not the
 * typeface set on the view.
 */
package com.ap.philly.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.R;

public class NoPaddingTextView extends AppCompatTextView {
    /**
     * Reused by every measure and draw pass; onDraw depends on the bounds filled by its own
     * calculateTextParams call.
     */
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = calculateTextParams();
        /*
         * Adjust text drawing by the bounds of real text.
         */
        int left = -mBounds.left;
        // Example: bounds relative to the baseline are left 2, top -30, right 50, bottom 8. Then
        // left = -2, the offset turns the bounds into 0,0,48,38, and the baseline is drawn at y =
        // 38 - 8 = 30, so the ink starts at x 0, y 0.
        int bottom = mBounds.bottom;
        mBounds.offset(-mBounds.left, -mBounds.top);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getCurrentTextColor());
        canvas.drawText(text, left, mBounds.bottom - bottom, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculateTextParams();
        /*
         * Setup measured dimensions.
         */
        setMeasuredDimension(mBounds.width() + 1, mBounds.height() + 1);
    }

    /**
     * Gets text from the widget and calculates its real bounds.
     *
     * @return text
     */
    private String calculateTextParams() {
        String text = getText().toString();
        int textLength = text.length();
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.grot10_extra_bold);
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(getTextSize());
        mPaint.getTextBounds(text, 0, textLength, mBounds);
        // Forces zero width for empty text, so the view measures one pixel wide.
        if (textLength == 0) {
            mBounds.right = mBounds.left;
        }
        return text;
    }
}
