/*
 * Full-screen tutorial overlay that inflates its hint layout into itself, fades in and out on
 * request, and moves its floating-button hint to follow the real button. init builds the child
 * views once from the constructor. showTutorial and hideTutorial then animate this view's alpha
 * and switch its visibility from animator callbacks, telling mTutorialListener straight away.
 * updatePosition and onConfigurationChanged only touch the inflated root and its fab container, so
 * both depend on init having succeeded. Every public method catches its own exceptions and reports
 * them through ReaderManager instead of throwing to the caller.
 */
package com.sollario.reader_sdk.component.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class TutorialView extends RelativeLayout {

    private static final String TAG = "TutorialView";

    /**
     * Inflated tutorial layout. It stays null in edit mode or when inflation or the cast to
     * ConstraintLayout fails.
     */
    protected ConstraintLayout mRootView;
    protected ImageView mSwipeLeftArrow, mSwipeRightArrow;
    protected TextView mSwipeTextView;
    protected ImageView mArticleTapImage;
    protected TextView mArticleTapTextView;
    protected ImageView mPinchZoomImage;
    protected TextView mPinchZoomTextView;
    /**
     * Gets shown() and hidden() as soon as a fade is requested, not when it finishes. It may be
     * left null.
     */
    public TutorialListener mTutorialListener;
    /**
     * The only child view that updatePosition moves.
     */
    protected View mFabContainer;
    /**
     * Fade and move length in milliseconds, read from the platform's long animation time in init.
     * It stays 0 if init is skipped, and then every animation completes at once.
     */
    protected int mDuration;

    public interface TutorialListener {
        void shown();
        void hidden();
    }

    public TutorialView(Context context) {
        super(context);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from each constructor. In edit mode it does nothing, so layout previews get an empty
     * view. The layout is inflated with attachToRoot false and then added explicitly, so the
     * returned view is the layout's own root and can be cast to ConstraintLayout.
     */
    protected void init(Context context) {
        if (!isInEditMode()) {
            try {
                mRootView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.ps_reader_tutorial, this,
                        false);

                if (mRootView != null) {
                    this.addView(mRootView);

                    // The primary font may be null. In that case each label keeps the typeface set
                    // in the layout.
                    Typeface primary = ReaderManager.getInstance().getStylingManager().getPrimaryFont();
                    mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);

                    // A tap anywhere on the overlay dismisses it.
                    mRootView.setOnClickListener(view -> hideTutorial());

                    //Swipe ui
                    mSwipeLeftArrow = mRootView.findViewById(R.id.tutorial_swipeLeftArrowImage);
                    mSwipeRightArrow = mRootView.findViewById(R.id.tutorial_swipeRightArrowImage);
                    mSwipeTextView = (TextView) mRootView.findViewById(R.id.tutorial_swipeText);
                    if (mSwipeTextView != null && primary != null) {
                        mSwipeTextView.setTypeface(primary);
                    }

                    //Tap Article UI
                    mArticleTapImage = mRootView.findViewById(R.id.tutorial_tapArticleImage);
                    mArticleTapTextView = mRootView.findViewById(R.id.tutorial_tapArticleText);
                    if (mArticleTapTextView != null && primary != null) {
                        mArticleTapTextView.setTypeface(primary);
                    }

                    //Pinch zoom UI
                    mPinchZoomImage = mRootView.findViewById(R.id.tutorial_pinchZoomImage);
                    mPinchZoomTextView = (TextView) mRootView.findViewById(R.id.tutorial_pinchZoomText);
                    if (mPinchZoomTextView != null && primary != null) {
                        mPinchZoomTextView.setTypeface(primary);
                    }

                    mFabContainer = mRootView.findViewById(R.id.tutorial_fabButton);
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    public void hideTutorial() {
        try {
            // A view that is already GONE has nothing to fade, but the listener below is still
            // told hidden().
            if (this.getVisibility() != View.GONE) {
                this.animate()
                        .alpha(0f)
                        .setDuration(mDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            // Visibility changes only after the fade ends, so isHidden keeps
                            // returning false while the overlay fades out.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                try {
                                    TutorialView.this.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        });
            }

            // Called right after the fade is requested, before it completes, and also when the
            // view was already gone.
            if (mTutorialListener != null) {
                mTutorialListener.hidden();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public void showTutorial() {
        try {
            // Example: after a hide, alpha is 0 and the view is GONE. This call makes the view
            // VISIBLE when the animation starts and fades alpha from 0 to 1 over mDuration.
            if (this.getVisibility() != View.VISIBLE) {
                this.animate()
                        .alpha(1f)
                        .setDuration(mDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            // The view has to become visible at the start, otherwise the alpha
                            // rise would run on a view that cannot be seen.
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                try {
                                    TutorialView.this.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        });
            }

            // Like hidden(), shown() fires immediately, even when the view was already visible.
            if (mTutorialListener != null) {
                mTutorialListener.shown();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * True for both GONE and INVISIBLE. Because visibility flips inside animator callbacks, the
     * result can lag behind a running fade.
     */
    public boolean isHidden() {
        return this.getVisibility() != View.VISIBLE;
    }

    /**
     * Shift the tutorial views to match the updated fab position for the user
     * @param currentX new x position of the fab (not used)
     * @param currentY new y position of the fab
     */
    public void updatePosition(float currentX, float currentY) {
        // y() drives translationY so the container's top edge ends at currentY in its parent's
        // coordinates. For example, a top of 100 and a currentY of 250 give a translation of 150.
        try {
            //Keeps current x
            //Updates Y
            if (mFabContainer != null) {
                mFabContainer.animate()
                        .setDuration(mDuration)
                        .y(currentY)
                        .start();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Re-reads the constraints from the layout resource under the current configuration and
     * applies them to the existing root with an automatic transition. The overlay rearranges
     * without being re-inflated, so it keeps its listeners and fonts.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(getContext(), R.layout.ps_reader_tutorial);

            TransitionManager.beginDelayedTransition(this.mRootView);
            constraintSet.applyTo(this.mRootView);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
}
