/*
 * A panel that lets the user pick a reading font size on a seek bar and sends each choice as a
 * FONT_RESIZE action through ReaderManager's action manager. init inflates the layout, reads the
 * saved size from the "user_preferences" store, and wires the seek bar and the save button. Each
 * seek bar step adds 10 to the default size and is sent at once as a live preview.
 * showFontAdjuster reloads the saved size and moves the bar to it without sending anything.
 * hideFontAdjuster slides the panel away and sends the committed size; saving first makes the
 * preview size the committed one.
 */
package com.sollario.reader_sdk.component.fontadjuster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSLanguageTranslations;

public class FontAdjusterView extends LinearLayout {

    /**
     * Source tag for every ContentException this view reports.
     */
    private static final String TAG = "PS_" + FontAdjusterView.class.getSimpleName();

    protected ReaderManager mReaderManager;
    protected Context mContext;

    protected LinearLayout mRootView;

    protected TextView mTitleTV; // textSizeTitle
    protected TextView mDescTV; // textSizeDesc
    protected View mDivider1;
    protected TextView mFirstTV;
    protected TextView mLastTV;
    protected View mDivider2;

    protected AppCompatSeekBar mSeekBar;

    protected TextView mSaveBtn;

    /**
     * The committed size, sent whenever the panel hides; showFontAdjuster reloads it from
     * preferences and onSaveBtnClicked replaces it with the preview size.
     */
    protected int mOriginalFontSize;
    /**
     * The size from the latest seek bar position, sent live as a preview.
     */
    protected int mModifiedFontSize;
    /**
     * Length in milliseconds of both the show and hide animations, taken from the platform's
     * medium animation time.
     */
    protected int mDuration;
    /**
     * Size at seek bar position 0; each step above it adds 10.
     */
    protected int mDefaultFontSize;
    /**
     * One-shot flag set before a programmatic setProgress, so the resulting onProgressChanged
     * updates the preview size without sending an action; that call clears the flag again.
     */
    protected boolean mDisableCall;

    protected Typeface mPrimaryFont;
    protected Typeface mSecondaryFont;

    public FontAdjusterView(Context context) {
        super(context);
        init(context);
    }

    public FontAdjusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontAdjusterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FontAdjusterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors end here. In the layout editor nothing is inflated or wired, so the
     * view stays empty.
     */
    protected void init(Context context){
        mContext = context;
        if(!isInEditMode()) {
            try {
                // Inflated without attaching and then added explicitly, so the layout's root
                // LinearLayout becomes the only child of this view.
                mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ps_font_adjuster_view, this, false);
                if (mRootView != null) {
                    addView(mRootView);
                    SharedPreferences prefs = getContext().getSharedPreferences(
                            "user_preferences", Context.MODE_PRIVATE);
                    mDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                    mDefaultFontSize = mContext.getResources().getInteger(R.integer.fontadjuster_fontsize_default);
                    // Both sizes start from the saved value, or from the default when none is
                    // stored, so a hide before any change sends the saved size.
                    mModifiedFontSize = mOriginalFontSize = prefs.getInt(
                            "popupfontsize", mDefaultFontSize);

                    mTitleTV = (TextView) mRootView.findViewById(R.id.fontadjuster_title);

                    mDescTV = (TextView) mRootView.findViewById(R.id.fontadjuster_desc);

                    mDivider1 = mRootView.findViewById(R.id.fontadjuster_divider1);

                    mFirstTV = (TextView) mRootView.findViewById(R.id.fontadjuster_firsta);

                    mSeekBar = (AppCompatSeekBar) mRootView.findViewById(R.id.fontadjuster_seekBar);

                    // Must be set before setupViewCornerRadius, because isFlatDesign reads it and
                    // returns false while it is null.
                    mReaderManager = ReaderManager.getInstance();
                    mPrimaryFont = mReaderManager.getStylingManager().getPrimaryFont();
                    mSecondaryFont = mReaderManager.getStylingManager().getSecondaryFont();

                    setupViewCornerRadius();

                    if (mSeekBar != null) {
                        // Any exception from handling a progress change is reported here, so it
                        // never propagates out of the SeekBar's callback.
                        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                try {
                                    progressWasChanged(seekBar, progress, fromUser);
                                } catch (Exception ex) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(ex);
                                    ReaderManager.reportError(ce);
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }

                    mLastTV = (TextView) mRootView.findViewById(R.id.fontadjuster_lasta);

                    mDivider2 = mRootView.findViewById(R.id.fontadjuster_divider2);

                    mSaveBtn = (TextView) mRootView.findViewById(R.id.fontadjuster_savebtn);
                    if (mSaveBtn != null) {
                        // Clicks go to onSaveBtnClicked; any error is reported instead of being
                        // thrown back into click dispatch.
                        mSaveBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    onSaveBtnClicked(v);
                                } catch (Exception ex) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(ex);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        });
                    }
                    // Runs last because it writes into the title, description and save views found
                    // above; if any of them is missing, the catch below reports the exception.
                    setupLanguage();
                }
            }catch (Exception ex){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(ex);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Replaces layout text only with translations that are present and non-empty, so missing
     * entries keep the text from the layout.
     */
    protected void setupLanguage(){
        PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
        if(translations != null) {
            if(isValidString(translations.textSizeTitle)) {
                mTitleTV.setText(translations.textSizeTitle);
            }
            if(isValidString(translations.textSizeDesc)) {
                mDescTV.setText(translations.textSizeDesc);
            }
            if(isValidString(translations.save)) {
                mSaveBtn.setText(translations.save);
            }
        }
    }

    private boolean isValidString(String stringToCheck){
        return stringToCheck != null && !TextUtils.isEmpty(stringToCheck);
    }

    /**
     * In flat design, both shapes of the rounded-edge drawable get square corners. The array holds
     * an x and a y radius for each of the four corners, hence eight zeros.
     */
    protected void setupViewCornerRadius(){
        try{
            if(isFlatDesign()) {
                LayerDrawable layerDraw = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.ps_rounded_edge);
                if (layerDraw != null) {
                    GradientDrawable whiteShape = (GradientDrawable) layerDraw.findDrawableByLayerId(R.id.roundedWhite);
                    GradientDrawable grayShape = (GradientDrawable) layerDraw.findDrawableByLayerId(R.id.roundedGray);
                    if(whiteShape != null) {
                        whiteShape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    }
                    if(grayShape != null) {
                        grayShape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                    }
                }
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Reads the flag from the reader settings in the current config; a missing manager, config,
     * reader or settings object gives false.
     */
    protected boolean isFlatDesign(){
        try {
            if (mReaderManager != null) {
                PSConfig psConfig = mReaderManager.getConfigManager().getConfig();
                if (psConfig != null && psConfig.getReader() != null && psConfig.getReader().getSettings() != null) {
                    return psConfig.getReader().getSettings().isFlatDesign;
                }
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return false;
    }

    /**
     * Maps a seek bar position to a font size: with a default of 20, progress 3 gives 20 + 3 * 10
     * = 50. The preview size is always updated, but the FONT_RESIZE action is skipped once after
     * showFontAdjuster has moved the bar itself.
     */
    protected void progressWasChanged(SeekBar seekBar, int progress, boolean fromUser){
        int modifier = 10;
        int size = progress * modifier;

        try {
            mModifiedFontSize = mDefaultFontSize + size;
            if (mDisableCall) {
                mDisableCall = false;
            } else {
                Action action = new Action(Action.ActionName.FONT_RESIZE, TAG);
                action.addParam(Action.ActionParam.FONT_SIZE, mModifiedFontSize);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Commits the preview size before hiding, so the FONT_RESIZE that hideFontAdjuster sends
     * carries the new size; a FONT_ADJUSTER_VISIBILITY_CHANGED action with GONE follows. A null
     * view does nothing.
     */
    protected void onSaveBtnClicked(View v){
        if(v != null) {
            try {
                mOriginalFontSize = mModifiedFontSize;
                hideFontAdjuster();

                if(mReaderManager != null){
                    Action action = new Action(Action.ActionName.FONT_ADJUSTER_VISIBILITY_CHANGED, TAG);
                    action.addParam(Action.ActionParam.VISIBILITY, View.GONE);
                    mReaderManager.getActionManager().notify(action);
                }
            }catch (Exception ex){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(ex);
                ReaderManager.reportError(ce);
            }
        }
    }

    public boolean isHidden(){
       // INVISIBLE counts as hidden too, not only GONE.
       return getVisibility() != View.VISIBLE;
    }

    /**
     * Does nothing while already visible. Otherwise it slides the panel in and reloads the saved
     * size to position the bar.
     */
    public void showFontAdjuster() {
        try {
            if (getVisibility() != View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_top);
                anim.setDuration(mDuration);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        try{
                            // Made visible when the animation starts, not when it ends, so the
                            // slide-in is drawn.
                            setVisibility(VISIBLE);
                        }catch (Exception ex){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(ex);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(anim);
                SharedPreferences prefs = getContext().getSharedPreferences(
                        "user_preferences", Context.MODE_PRIVATE);

                // The committed size is reloaded from preferences on every show, replacing
                // whatever value was held in memory.
                mOriginalFontSize = prefs.getInt(
                        "popupfontsize",
                        mDefaultFontSize);
                // move the seek bar to the saved font size
                int progress = mSeekBar.getProgress();
                // Inverts the size formula: a saved 50 with a default of 20 gives (50 - 20) / 10 =
                // 3. Integer division drops any remainder, so 55 also maps to 3.
                int otherProg = (mOriginalFontSize - mDefaultFontSize) / 10;
                // SeekBar calls its listener only when the progress actually changes, so the flag
                // is set only in that case; otherwise it would stay set and swallow the user's
                // next move.
                if (progress != otherProg) {
                    mDisableCall = true;
                    mSeekBar.setProgress(otherProg);
                }
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Does nothing while already GONE, so repeated calls send no extra action. Otherwise it slides
     * the panel out and sends the committed size, not the last preview size.
     */
    public void hideFontAdjuster(){
        try {
            if (getVisibility() != View.GONE) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_top);
                anim.setDuration(mDuration);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        try{
                            setVisibility(GONE);
                        }catch (Exception ex){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(ex);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(anim);
                Action action = new Action(Action.ActionName.FONT_RESIZE, TAG);
                action.addParam(Action.ActionParam.FONT_SIZE, mOriginalFontSize);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
    }
}
