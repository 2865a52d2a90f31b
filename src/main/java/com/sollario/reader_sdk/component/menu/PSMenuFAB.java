/*
 * Provides a draggable floating action button whose colours and icon come from a PSConfigItem's
 * current state, and which can return to a remembered home position. setInitialPosition records
 * the current x and y. resetPosition animates back to them over the system long animation time,
 * which init reads. When the superclass reports a finished drag, the public DragListener is told
 * after the superclass handling.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.widget.MovableFloatingActionButton;

/**
 * SollaRio Extendable FAB
 */
public class PSMenuFAB extends MovableFloatingActionButton
{
    //region Private Variables

    private static final String TAG = "PSMenuFAB";

    /**
     * Config last applied by setup.
     */
    private PSConfigItem mFabConfig;

    /**
     * Home position recorded by setInitialPosition. Both values stay 0 until it is called, so
     * resetPosition would move the button to the parent's top-left corner.
     */
    private float initialX;
    private float initialY;

    /**
     * The platform's long animation duration in milliseconds. If the lookup in init fails it stays
     * 0, and resetPosition then jumps instead of animating.
     */
    private int mDuration;
    //endregion

    //region Public Variables

    public DragListener mListener;

    //endregion

    @Override
    protected void init(Context context)
    {
        super.init(context);

        try
        {
            // Runs after the superclass initialisation.
            mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    protected void notifyDragComplete()
    {
        // Superclass handling runs before the listener, so the listener sees the button's final
        // position.
        super.notifyDragComplete();

        try
        {
            if(mListener != null)
                mListener.notifyDragComplete();
        }
        catch(Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    //region Constructor

    public PSMenuFAB(Context context)
    {
        super(context);
    }

    public PSMenuFAB(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PSMenuFAB(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    //endregion

    //region Public Methods

    public void setInitialPosition()
    {
        // getX and getY include translation. Calling this after layout and after any drag
        // therefore captures where the button actually appears.
        initialX = this.getX();
        initialY = this.getY();
    }

    public float[] getInitialPosition()
    {
        // Returns a new two-element array {x, y} on each call, so callers cannot change the stored
        // position.
        return new float[]{initialX, initialY};
    }

    public void resetPosition()
    {
        try
        {
            // Animates the x and y properties, which changes translation rather than layout
            // position.
            this.animate().x(initialX).y(initialY).setDuration(mDuration).start();
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void setup(PSConfigItem fabConfig)
    {
        if (fabConfig != null)
        {
            try
            {
                mFabConfig = fabConfig;

                PSConfigItemState state = fabConfig.getCurrentConfigItemState();

                if (state != null)
                {
                    // A colour of 0 is treated as unset. Fully transparent black (0x00000000)
                    // therefore can never be applied, and the existing tint is kept.
                    if (state.backgroundColor != 0)
                        setBackgroundTintList(ColorStateList.valueOf(state.backgroundColor));

                    // SRC_ATOP recolours only the non-transparent pixels of the icon.
                    if (state.tintColor != 0)
                        setColorFilter(state.tintColor, PorterDuff.Mode.SRC_ATOP);

                    // An empty URL leaves the current image in place.
                    if (!TextUtils.isEmpty(state.url))
                        updateImage(state.url);
                }
            }
            catch (Exception e)
            {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    public void updateImage(String url)
    {
        try
        {
            if (!TextUtils.isEmpty(url))
            {
                // The URL is tagged on the view before the image manager starts loading into it.
                setTag(R.id.tag_imageUrl, url);

                ReaderManager.getInstance().getImageManager().loadImage(this, url);
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    //endregion

    public interface DragListener
    {
        /**
         * Called once the superclass has finished handling the end of a drag.
         */
        void notifyDragComplete();
    }
}
