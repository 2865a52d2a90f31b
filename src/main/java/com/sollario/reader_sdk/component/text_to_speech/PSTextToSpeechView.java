/*
 * Shows a text-to-speech control bar: it inflates its layout into itself, wires its close, play,
 * pause, download and seek controls to an ITextToSpeechCallback, and slides in from the top or out
 * to the top. The host sets the paragraph count and starting position through showTTS and later
 * positions through onParagraphChange. The seek bar's listener turns each position change into a
 * 1-based "paragraph n/total" label. User actions go back to the host only through the callback,
 * which setTextToSpeechCallback must set before any control is tapped. Most methods catch their
 * own exceptions and report them as ContentException through ReaderManager instead of throwing.
 */
package com.sollario.reader_sdk.component.text_to_speech;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSLanguageTranslations;

public class PSTextToSpeechView extends FrameLayout {
    /**
     * Class name, used as the source tag of each ContentException reported here.
     */
    private final static String TAG = PSTextToSpeechView.class.getSimpleName();
    private Context mContext;
    protected ReaderManager mReaderManager;
    /**
     * Animation length in milliseconds, read from the platform's medium animation time in init and
     * applied to both the show and hide slides.
     */
    protected int mDuration;
    private View rootView;
    private TextView tvTitle, tvDesc, tvCount, btnClose;
    private AppCompatImageView imgDownload, imgPlay, imgPause;
    private AppCompatSeekBar seekBar;
    private ITextToSpeechCallback textToSpeechCallback;
    /**
     * Last value passed to setBookMarked; it chooses between the delete icon and the download
     * icon.
     */
    private boolean isBookMarked;

    public PSTextToSpeechView(Context context) {
        super(context);
        init(context);
    }

    public PSTextToSpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSTextToSpeechView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this setup. The order matters because initView creates the
     * child views that setupSeekBar and setUpLanguageTranslations then use.
     * setUpLanguageTranslations has no catch of its own, so its failures land in the catch here.
     */
    private void init(Context context) {
        mContext = context;
        try {
            mReaderManager = ReaderManager.getInstance();
            mDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            initView();
            setupSeekBar();
            setUpLanguageTranslations();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Inflates the layout with this view as the parent, so the layout's root gets LayoutParams
     * from this FrameLayout, but with attachToRoot false so it can be added explicitly at the end.
     * The click handlers forward to textToSpeechCallback; if no callback has been set, the call
     * throws and the error is reported instead of crashing the app.
     */
    private void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.ps_layout_text_to_speech_view, this, false);
            tvTitle = rootView.findViewById(R.id.tvTitle);
            tvDesc = rootView.findViewById(R.id.tvDesc);
            tvCount = rootView.findViewById(R.id.tvCount);
            btnClose = rootView.findViewById(R.id.btnClose);
            imgPlay = rootView.findViewById(R.id.imgPlay);
            imgDownload = rootView.findViewById(R.id.imgDownload);
            imgPause = rootView.findViewById(R.id.imgPause);
            seekBar = rootView.findViewById(R.id.seekBar);
            setupViewCornerRadius();
            btnClose.setOnClickListener(view -> {
                try {
                    textToSpeechCallback.onClose();
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            });
            // Play and pause are two separate buttons. Tapping one hides it and shows the other,
            // so they take turns, and the callback gets true for play and false for pause.
            imgPlay.setOnClickListener(view -> {
                try {
                    imgPlay.setVisibility(GONE);
                    imgPause.setVisibility(VISIBLE);
                    textToSpeechCallback.togglePlayback(true);
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            });
            imgPause.setOnClickListener(view -> {
                try {
                    imgPause.setVisibility(GONE);
                    imgPlay.setVisibility(VISIBLE);
                    textToSpeechCallback.togglePlayback(false);
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            });
            // setBookMarked decides whether this button means download or delete; the view only
            // reports the tap and leaves the action to the callback.
            imgDownload.setOnClickListener(view -> {
                try {
                    textToSpeechCallback.toggleAudioClick();
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            });
            // The inflated layout has no parent, so getRootView returns the layout itself, and
            // this call adds it as a child of this view.
            addView(rootView.getRootView());
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Starts at position 0 and shows the label for the layout's initial maximum, for example 1/1
     * when that maximum is 0. The listener splits the work: onProgressChanged relabels on every
     * change, from dragging or from setProgress calls. onStopTrackingTouch reports the position to
     * the callback only when the user releases the thumb, so programmatic moves never reach the
     * callback.
     */
    private void setupSeekBar() {
        try {
            seekBar.setProgress(0);
            // Seek positions are 0-based while the label is 1-based, so both the position and the
            // maximum get +1.
            updateParagraphLabel(seekBar.getProgress() + 1, seekBar.getMax() + 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    try {
                        updateParagraphLabel(seekBar.getProgress() + 1, seekBar.getMax() + 1);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        // Passes the 0-based position, for example 2 when the label reads 3/n.
                        textToSpeechCallback.onSeekBarChanged(seekBar.getProgress());
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            });
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * When flat design is on, sets all eight radius values to zero (an x and a y radius for each
     * of the four corners) on the white and gray layers of the rounded-edge drawable, which
     * squares off those layers. Does nothing when flat design is off, and skips any layer that is
     * missing.
     */
    protected void setupViewCornerRadius() {
        try {
            if (isFlatDesign()) {
                LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.ps_rounded_edge);
                if (layerDrawable != null) {
                    // get drawable references
                    GradientDrawable gDWhite = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.roundedWhite);
                    GradientDrawable gDGray = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.roundedGray);
                    if (gDWhite != null) {
                        gDWhite.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
                    }
                    if (gDGray != null) {
                        gDGray.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Reads the flat-design flag from the reader settings in the current config. Returns false
     * when the manager, config, reader or settings are null, or when reading them throws.
     */
    protected boolean isFlatDesign() {
        try {
            if (mReaderManager != null) {
                PSConfig config = mReaderManager.getConfigManager().getConfig();
                if (config != null && config.getReader() != null && config.getReader().getSettings() != null)
                    return config.getReader().getSettings().isFlatDesign;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return false;
    }

    public void setTextToSpeechCallback(ITextToSpeechCallback textToSpeechCallback) {
        this.textToSpeechCallback = textToSpeechCallback;
    }

    /**
     * Switches the download button to a delete icon when bookmarked and to a download icon
     * otherwise, and sets the matching content description so screen readers announce the same
     * action.
     */
    public void setBookMarked(boolean isBookMarked) {
        try {
            this.isBookMarked = isBookMarked;
            Drawable drawable = ContextCompat.getDrawable(mContext, this.isBookMarked ? R.drawable.text_to_speech_delete_white : R.drawable.text_to_speech_download_white);
            String contentDescription = mContext.getString(this.isBookMarked ? R.string.ttsManager_delete_content_description : R.string.ttsManager_download_content_description);
            imgDownload.setContentDescription(contentDescription);
            imgDownload.setImageDrawable(drawable);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Builds the label from the paragraph string resource: progress 3 and max 5 give text ending
     * in "3/5" and a description ending in "3 of 5". A non-empty paragraphs word from
     * PSLanguageTranslations replaces the text. The description is replaced only if a non-empty
     * "of" word is also present; otherwise it keeps the resource word and the English "of".
     */
    private void updateParagraphLabel(int progress, int max) {
        try {
            tvCount.setText(mContext.getString(R.string.paragraph) + " " + progress + "/" + max);
            tvCount.setContentDescription(mContext.getString(R.string.paragraph) + " " + progress + " of " + max);
            PSLanguageTranslations languageTranslations = PSLanguageTranslations.getInstance();
            if (languageTranslations != null && languageTranslations.paragraphs != null && !TextUtils.isEmpty(languageTranslations.paragraphs)) {
                tvCount.setText(languageTranslations.paragraphs + " " + progress + "/" + max);
                if (languageTranslations.of != null && !TextUtils.isEmpty(languageTranslations.of)) {
                    tvCount.setContentDescription(languageTranslations.paragraphs + " " + progress + " " + languageTranslations.of + " " + max);
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Moves the seek bar to a 0-based paragraph index, which the seek bar clamps to 0..max. The
     * listener relabels only when the value actually changes, and the callback is not called
     * because no touch ended.
     */
    public void onParagraphChange(int position) {
        try {
            seekBar.setProgress(position);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Returns the buttons to the stopped state, showing play and hiding pause, without notifying
     * the callback.
     */
    public void resetViews() {
        try {
            imgPause.setVisibility(GONE);
            imgPlay.setVisibility(VISIBLE);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * True for both INVISIBLE and GONE, whereas hideTTS acts in every case except GONE.
     */
    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    /**
     * Slides the bar out toward the top unless it is already GONE; visibility is set to GONE when
     * the animation starts, not when it ends.
     */
    public void hideTTS() {
        try {
            if (getVisibility() != View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_top);
                // Replaces the duration given in the animation resource with mDuration.
                animation.setDuration(mDuration);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation transAnim) {
                        try {
                            setVisibility(View.GONE);
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation transAnim) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation transAnim) {

                    }
                });
                this.startAnimation(animation);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Sets the seek range from the paragraph count and the starting position, then slides the bar
     * in from the top if it is not already VISIBLE. For example, 5 paragraphs and index 2 give a
     * maximum of 4 and a label of "3/5".
     */
    public void showTTS(int playParagraphs, int playIndex) {
        try {
            seekBar.setMax(playParagraphs - 1);
            // setProgress comes after setMax so the old maximum cannot clamp the index. When the
            // value changes, the listener also sets the content description.
            seekBar.setProgress(playIndex);
            // The text is set directly here, so the label is right even when setProgress left the
            // value unchanged and the listener did not run.
            tvCount.setText(mContext.getString(R.string.paragraph) + " " + (seekBar.getProgress() + 1) + "/" + (seekBar.getMax() + 1));
            PSLanguageTranslations languageTranslations = PSLanguageTranslations.getInstance();
            if (languageTranslations != null && languageTranslations.paragraphs != null && !TextUtils.isEmpty(languageTranslations.paragraphs)) {
                tvCount.setText(languageTranslations.paragraphs + " " + (seekBar.getProgress() + 1) + "/" + (seekBar.getMax() + 1));
            }
            // Animates only when the bar is INVISIBLE or GONE, so repeated calls while it is shown
            // just update the position.
            if (getVisibility() != VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_top);
                animation.setDuration(mDuration);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        try {
                            setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                this.startAnimation(animation);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Replaces the layout's title, description and close texts with translations that are non-null
     * and non-empty, and leaves the layout text in place otherwise.
     */
    private void setUpLanguageTranslations() {
        PSLanguageTranslations languageTranslations = PSLanguageTranslations.getInstance();
        if (languageTranslations != null) {
            if (languageTranslations.textToSpeechTitle != null && !TextUtils.isEmpty(languageTranslations.textToSpeechTitle))
                tvTitle.setText(languageTranslations.textToSpeechTitle);
            if (languageTranslations.textToSpeechDescription != null && !TextUtils.isEmpty(languageTranslations.textToSpeechDescription))
                tvDesc.setText(languageTranslations.textToSpeechDescription);
            if (languageTranslations.close != null && !TextUtils.isEmpty(languageTranslations.close))
                btnClose.setText(languageTranslations.close);
        }
    }

    /**
     * Actions the view reports to its host: close taps, play (true) or pause (false) taps, the
     * 0-based paragraph chosen when a seek drag ends, and taps on the download or delete button.
     */
    public interface ITextToSpeechCallback {
        void onClose();

        void togglePlayback(boolean isPlaying);

        void onSeekBarChanged(int position);

        void toggleAudioClick();
    }
}
