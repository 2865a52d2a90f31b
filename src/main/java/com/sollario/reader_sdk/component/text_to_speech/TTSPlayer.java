/*
 * Reads lists of paragraphs, stored under a tag, aloud through the Android TextToSpeech engine,
 * one paragraph at a time. initTTS stores a list and resets the index, and speakTTS toggles
 * between speaking the paragraph at mPlayValue and stopping. When the engine reports an utterance
 * finished, onTTSDone advances the index and either speaks the next paragraph or tells the
 * callback the page is complete. These methods share the ready flag set by onInit, the playing
 * flag, the current tag and the paragraph index. Methods that touch the engine or the archive
 * catch any exception and pass it to ReaderManager.reportError instead of throwing.
 */
package com.sollario.reader_sdk.component.text_to_speech;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TTSPlayer implements TextToSpeech.OnInitListener {


    /**
     * Shared reader manager; it supplies the application context for the not-ready toast and the
     * ttsLocale setting used by setLocale.
     */
    private static ReaderManager mReaderManager = ReaderManager.getInstance();

    private static final String TAG = "PS_" + "CustomTTSTalker";

    private TTSPlayerCallback ttsPlayerCallback;

    private TextToSpeech mTextToSpeech;
    /**
     * Set only by onInit; while false, speakTTS shows a toast and stopTTS(tag, shutDown),
     * mediaControl and onTTSDone do nothing.
     */
    private boolean mTTSOk = false;
    /**
     * onTTSDone advances to the next paragraph only while this is true; speakTTS and stopTTS clear
     * it before stopping the engine.
     */
    private boolean mIsPlaying = false;
    /**
     * Index into the paragraph list of whichever tag is playing; one index is shared by all tags
     * and is reset to 0 by initTTS and stopTTS(tag, shutDown).
     */
    private int mPlayValue = 0;
    /**
     * The tag last passed to speakTTS; mediaControl ignores any other tag, so callbacks for an
     * older tag cannot restart playback.
     */
    private String mCurrentId = "";

    /**
     * Maps each tag to its paragraphs; it is set to null when stopTTS is called with shutDown.
     */
    private HashMap<String, ArrayList<String>> mTTSArchive;

    public TTSPlayer(Context context) {

        try {
            // Engine setup is asynchronous, and the result arrives later through onInit.
            mTextToSpeech = new TextToSpeech(context, this);
            // The utterance id given to speak is the tag, so these callbacks receive the tag back.
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    if(PSUtils.isDebug())
                        Log.d(TAG, "TTS onStart: " + utteranceId);
                }

                @Override
                public void onDone(String utteranceId) {
                    onTTSDone(utteranceId);
                }

                @Override
                public void onError(String utteranceId) {
                    if(PSUtils.isDebug())
                        Log.e(TAG, "TTS onError: " + utteranceId);
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    if(PSUtils.isDebug())
                        Log.e(TAG, "TTS onStop: " + utteranceId + " & interrupted: " + interrupted);
                }
            });
            // The archive is created only if the engine setup above did not throw.
            mTTSArchive = new HashMap<>();
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public void setTtsPlayerCallback(TTSPlayerCallback callback) {
        this.ttsPlayerCallback = callback;
    }

    /**
     *  INIT TTS | DO NOT TOUCH
     */
    @Override
    public void onInit(int status) {
        try {
            // Any status other than SUCCESS leaves the player unable to speak.
            if (status == TextToSpeech.SUCCESS) {
                mTTSOk = true;
            } else {
                mTTSOk = false;
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Starts reading the paragraphs stored under the given tag, or stops if already speaking.
     * @param tag
     */
    public void speakTTS(String tag) {
        try {
            if (mTTSOk) {
                // The tag is recorded before mediaControl runs, so its current-tag check passes
                // for this tag.
                mCurrentId = tag;
                // The method toggles: if the engine is speaking anything it is stopped, and
                // otherwise the paragraph at the current index is spoken, so calling it after a
                // plain stop resumes where reading left off.
                if (mTextToSpeech.isSpeaking()) {
                    mIsPlaying = false;
                    mediaControl(tag, false);
                } else {
                    mIsPlaying = true;
                    ArrayList<String> list = mTTSArchive.get(tag);
                    if(list != null) {
                        mediaControl(tag, true);
                    } else {
                        mediaControl(tag, true);
                    }
                }
            } else {
                Context context = mReaderManager.getApplicationContext();
                PSUtils.displayToast(context, context.getResources().getString(R.string.popup_tts_notinitiated));
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Stops speaking and resets the position; optionally shuts the engine down.
     * @param tag
     * @param shutDown
     */
    public void stopTTS(String tag, boolean shutDown) {
        try {
            // Nothing happens before the engine is ready, and that includes resetting the index.
            if (!mTTSOk)
                return;
            if (mTextToSpeech.isSpeaking()) {
                mIsPlaying = false;
                mediaControl(tag, false);
            }
            // The index resets even when nothing was speaking, so the next speakTTS starts at the
            // first paragraph.
            mPlayValue = 0;
            // Shutting down releases the engine and drops every stored list, so a later initTTS
            // cannot store a list into the archive.
            if (shutDown) {
                mTTSArchive = null;
                mTextToSpeech.shutdown();
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Stops the engine without changing the playing flag or the index, so a later speakTTS resumes
     * at the same paragraph.
     */
    public void stopTTS() {
        try {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Speaks the current paragraph of the tag when playing, otherwise stops the engine.
     * @param tag
     * @param isPlaying
     */
    private void mediaControl(String tag, boolean isPlaying) {
        try {
            // Calls for a tag other than the one last started are ignored.
            if (!mTTSOk || !tag.equals(mCurrentId)) {
                return;
            }

            if (isPlaying) {
                // An unknown tag or an index outside the list makes this throw; the exception is
                // reported and nothing is spoken.
                ArrayList<String> ttsList = mTTSArchive.get(tag);
                String string = ttsList.get(mPlayValue);
                // From Lollipop on, the four-argument speak takes the utterance id directly and
                // the configured locale is applied first; older versions pass the id in a params
                // map and keep the engine's current language.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setLocale();
                    // QUEUE_FLUSH drops anything already queued, so only one paragraph is ever
                    // pending.
                    mTextToSpeech.speak(string, TextToSpeech.QUEUE_FLUSH, null, tag);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, tag);
                    mTextToSpeech.speak(string, TextToSpeech.QUEUE_FLUSH, params);
                }
            } else {
                mTextToSpeech.stop();
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Advances to the next paragraph, or reports the page as read when none remain.
     * @param tag
     */
    private void onTTSDone(String tag) {
        try{
            if (!mTTSOk) {
                return;
            }


            if(PSUtils.isDebug())
                Log.d(TAG, "TTS onDone: " + tag);

            boolean isPageDone = false;
            boolean isParaDone = false;
            // The index moves only while playing; otherwise both flags stay false and nothing
            // follows.
            if(mIsPlaying) {
                mPlayValue++;
                if(mTTSArchive != null && mTTSArchive.size() > 0) {
                    ArrayList<String> list = mTTSArchive.get(tag);
                    if (list != null && list.size() > 0) {
                        // With 3 paragraphs, finishing index 0 gives 1 < 3 so the next paragraph
                        // is spoken, while finishing index 2 gives 3, which is not < 3, so the
                        // page is done.
                        if (mPlayValue < list.size())
                            isParaDone = true;
                        else
                            isPageDone = true;
                    }
                }
            }


            if (isParaDone) {
                // Listeners learn the new index before that paragraph starts.
                if(ttsPlayerCallback != null)
                    ttsPlayerCallback.onParagraphChange(tag,mPlayValue);
                mediaControl(tag, true);
            } else if (isPageDone) {
                // Resetting here means the next page's reading starts at its first paragraph.
                mPlayValue = 0;
                mIsPlaying = false;
                if(ttsPlayerCallback != null)
                    ttsPlayerCallback.onPageReadComplete(true);
            }
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Stores the paragraphs for a tag and returns their count.
     * @param tag
     * @param ttsList
     * @return
     */
    public int initTTS(String tag, ArrayList<String> ttsList)
    {
        try {
            // The shared index resets even when the tag differs from the one currently playing.
            mPlayValue = 0;
            // Any list already stored under the same tag is replaced.
            mTTSArchive.put(tag, ttsList);
            // Returns the paragraph count; if the list is null the exception is reported and 0 is
            // returned.
            return ttsList.size();
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
            return 0;
        }
    }


    /**
     * Checks that the text has more than one non-whitespace character.
     * @param text
     */
    private boolean isValidString(String text) {
        // Examples: null or "" gives false; " a " becomes "a", length 1, false; "a b" becomes
        // "ab", true.
        try {
            if (TextUtils.isEmpty(text))
                return false;

            // Removes every run of regex whitespace before the length checks.
            String ntStr = text.replaceAll("\\s+", "");
            if (TextUtils.isEmpty(ntStr) || ntStr.length() == 1)
                return false;

            char[] charArray = ntStr.toCharArray();
            int lngth = ntStr.length();
            int blnkCnt = 0;
            for (int i = 0; i < lngth; i++) {
                if (Character.isWhitespace(charArray[i]))
                    blnkCnt++;
            }

            if (blnkCnt == lngth)
                return false;
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
            // An exception counts the text as valid.
            return true;
        }

        return true;
    }

    /**
     * Jumps to the given paragraph index.
     * @param tag
     * @param progress
     */
    public void onSeekBarChange(String tag, int progress) {
        try {
            // If playing, the chosen paragraph is spoken at once; if not, mediaControl stops the
            // engine. The callback fires either way.
            mPlayValue = progress;
            mediaControl(tag, mIsPlaying);
            if(ttsPlayerCallback != null)
                ttsPlayerCallback.onParagraphChange(tag,mPlayValue);
        }catch(Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Changes the index only; nothing is spoken and no callback fires.
     */
    public void setPlayValue(int value) {
        mPlayValue = value;
    }

    public String getCurrentId() {
        return mCurrentId;
    }

    public int getPlayIndex(){
        return mPlayValue;
    }

    private void setLocale() {
        try {
            if (mTextToSpeech != null && mReaderManager != null) {
                // The reader settings give a language tag; when it is null or empty, English is
                // used.
                String ttsLocale = mReaderManager.getConfigManager().getReader().getSettings().ttsLocale;
                if (ttsLocale != null && !TextUtils.isEmpty(ttsLocale)) {
                    // forLanguageTag parses a BCP 47 tag such as "fr-FR".
                    Locale language = Locale.forLanguageTag(ttsLocale);
                    if(language != null){
                        int result = mTextToSpeech.setLanguage(language);
                        // A missing or unsupported language is only logged; speaking still goes
                        // ahead.
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Text To Speech language not available");

                        }
                    }
                } else {
                    mTextToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Receives the new paragraph index for a tag after each advance or seek, and true once the
     * last paragraph of a page has finished.
     */
    public interface TTSPlayerCallback {
        public void onParagraphChange(String tag, int progress);
        public void onPageReadComplete(boolean isReadComplete);
    }
}
