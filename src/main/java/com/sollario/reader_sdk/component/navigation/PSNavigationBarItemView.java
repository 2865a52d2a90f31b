/*
 * Serves as the base for navigation bar items: a FrameLayout that inflates the layout from
 * getLayout into itself when constructed. It carries per-item data for whatever builds the bar:
 * action, URL, priority, height percentage, parent view and click listener. Each constructor calls
 * init, which subclasses extend to find their content view after super.init. As a result,
 * getLayout and init run before any subclass constructor body. updateLayoutDirection can later be
 * applied to a view tree.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.object.content.ContentException;

public abstract class PSNavigationBarItemView extends FrameLayout {

    private static final String TAG = PSNavigationBarItemView.class.getSimpleName();

    private Action mAction;
    private String mUrl;
    private int mPriority;
    private View.OnClickListener mOnClickListener;
    private int mHeightPercentage;
    private ViewGroup mParentView;
    protected View mRootView;

    public PSNavigationBarItemView(Context context) {
        super(context);
        init(context);
    }

    public PSNavigationBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSNavigationBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the child view that subclasses find in init. It is null in edit mode.
     */
    abstract public View getContentView();

    /**
     * Called from inflateRootView during construction, so it must return a fixed resource and must
     * not read subclass fields.
     */
    abstract public int getLayout();

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    /**
     * Wraps the config in a new Action on each call, replacing the previous action.
     */
    public void setAction(PSConfigAction action) {
        mAction = new Action(action);
    }

    public int getHeightPercentage() {
        return mHeightPercentage;
    }

    public void setHeightPercentage(int heightPercentage) {
        mHeightPercentage = heightPercentage;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The listener is also kept in a field because View has no public getter for it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        mOnClickListener = listener;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.mParentView = parentView;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    protected void init(Context context) {
        try {
            // In the layout editor nothing is inflated, so mRootView stays null and subclasses
            // skip their lookups.
            if (!isInEditMode())
                mRootView = inflateRootView(context);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    private View inflateRootView(Context context) {
        View rootView = null;
        try {
            // With this view as root, the layout is attached to this FrameLayout, and the returned
            // view is this view itself rather than the layout's top element. On failure the error
            // is reported and null is returned.
            rootView = View.inflate(context, getLayout(), this);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return rootView;
    }

    /**
     * Recursively sets the layout direction to inherit. TextViews also inherit their text
     * direction and get START gravity, which replaces any gravity they had before.
     */
    public void updateLayoutDirection(View view) {
        if (view != null) {
            try {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        updateLayoutDirection(group.getChildAt(i));
                    }
                } else if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    text.setTextDirection(View.TEXT_DIRECTION_INHERIT);
                    text.setGravity(Gravity.START);
                }
            } catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
    }
}
