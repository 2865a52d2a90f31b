package com.sollario.reader_sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag around its parent (when dragging is enabled).
 * A touch that barely moves counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private static final float CLICK_DRAG_TOLERANCE = 10;

    private boolean mDragEnabled = true;
    private float mDownRawX, mDownRawY;
    private float mDx, mDy;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setOnTouchListener(this);
    }

    public void enableDrag() {
        mDragEnabled = true;
    }

    public void disableDrag() {
        mDragEnabled = false;
    }

    /** Called when a drag has ended. */
    protected void notifyDragComplete() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDx = view.getX() - mDownRawX;
                mDy = view.getY() - mDownRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragEnabled || !(view.getParent() instanceof ViewGroup)) return true;
                ViewGroup parent = (ViewGroup) view.getParent();
                float x = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + mDx));
                float y = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + mDy));
                view.animate().x(x).y(y).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (Math.abs(dx) < CLICK_DRAG_TOLERANCE && Math.abs(dy) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                if (mDragEnabled) notifyDragComplete();
                return true;
            default:
                return false;
        }
    }
}
