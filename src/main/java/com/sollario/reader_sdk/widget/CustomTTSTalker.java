/*
 * Reads text aloud one sentence at a time through the platform TextToSpeech engine, caching each
 * caller's sentence list under the ID it passes. speakTTS splits the raw text into sentences,
 * stores them in mTTSArchive and hands the ID to mediaControl, which speaks the sentence at index
 * mPlayValue. When the engine reports an utterance done, onTTSDone advances mPlayValue and speaks
 * the next sentence, or resets and stops after the last one. Every public entry point depends on
 * mTTSOk, which only onInit sets. A mediaControl call that passes its checks also posts a
 * TTS_ICONCHANGE action with the play flag and ID.
 */
package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Registers itself as the engine's init listener, so mTTSOk stays false until the engine finishes
 * starting and calls onInit.
 */
@SuppressWarnings("deprecation")
public class CustomTTSTalker implements TextToSpeech.OnInitListener {

    private static final String TAG = "PS_" + "CustomTTSTalker";

    private TextToSpeech mTextToSpeech;
    /**
     * Sentence lists keyed by caller ID; set to null when stopTTS releases the engine, which is
     * why onTTSDone checks it for null.
     */
    private HashMap<String, ArrayList<String>> mTTSArchive;
    private boolean mTTSOk = false;
    /**
     * True while a sentence sequence should continue; onTTSDone only advances to the next sentence
     * while it is set.
     */
    private boolean mIsPlaying = false;
    /**
     * Index into the current ID's sentence list of the sentence being spoken.
     */
    private int mPlayValue = 0;
    private ReaderManager mReaderManager;
    /**
     * ID that owns playback; mediaControl ignores calls for any other ID. It keeps its value after
     * a stop.
     */
    private String mCurrentId = "";

    @SuppressWarnings("unchecked")
    public CustomTTSTalker(Context context) {
        try {
            mReaderManager = ReaderManager.getInstance();
            // Engine startup is asynchronous; the result arrives later through onInit.
            mTextToSpeech = new TextToSpeech(context, this);
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    if (PSUtils.isDebug()) {
                        Log.d(TAG, "TTS onStart: " + s);
                    }
                }

                @Override
                public void onDone(String s) {
                    try {
                        // The utterance ID reported here is the caller's ID, since mediaControl
                        // uses it as the utterance ID, so onTTSDone can find the matching sentence
                        // list.
                        onTTSDone(s);
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void onError(String s) {
                    if (PSUtils.isDebug()) {
                        Log.e(TAG, "TTS onError: " + s);
                    }
                }

                @Override
                public void onStop(String s, boolean interrupted) {
                    if (PSUtils.isDebug()) {
                        Log.e(TAG, "TTS onStop: " + s + " & interrupted: " + interrupted);
                    }
                }
            });
            mTTSArchive = new HashMap<>();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void onInit(int status) {
        try {
            // Any status other than SUCCESS leaves the talker disabled, and speakTTS then only
            // shows a toast.
            if (status == TextToSpeech.SUCCESS) {
                mTTSOk = true;
            } else {
                mTTSOk = false;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void speakTTS(String ID, String rawData) {
        try {
            if (mTTSOk) {
                // Acts as a toggle: if anything is speaking, this call stops it instead of
                // starting, whichever ID was playing. The stop is sent for the playing ID.
                if (mTextToSpeech.isSpeaking()) {
                    mIsPlaying = false;
                    mediaControl(mCurrentId, false);
                } else {
                    // Set before mediaControl, which only acts when the ID matches mCurrentId, so a
                    // call for a different ID takes over control and starts from its first sentence.
                    if (!ID.equals(mCurrentId)) {
                        mPlayValue = 0;
                    }
                    mCurrentId = ID;
                    mIsPlaying = true;
                    // A cached ID resumes from the current mPlayValue rather than from the first
                    // sentence, since mPlayValue is only reset for new text, a new ID, or by stop/done.
                    if (mTTSArchive.get(ID) != null) {
                        mediaControl(ID,true);
                    } else {
                        ArrayList<String> mediaList = new ArrayList<>();
                        mPlayValue = 0;
                        // The text is split on a literal period. For example "Hello world. A. Next
                        // one." gives "Hello world", " A" and " Next one"; after trimming, "A" is
                        // rejected as a single character, leaving "Hello world." and "Next one.".
                        for (String string : rawData.split("\\.")) {
                            string = string.trim();
                            if (isValidString(string)) {
                                mediaList.add(string + ".");
                            }
                        }
                        // A cached list is never replaced, so later rawData for the same ID is
                        // ignored. If no sentence passes, the stored list is empty and
                        // mediaControl's get(0) fails into its catch.
                        mTTSArchive.put(ID, mediaList);
                        mediaControl(ID,true);
                    }
                }
            } else {
                // The application context comes from ReaderManager, since no context is kept here.
                Context appContext  = mReaderManager.getApplicationContext();
                PSUtils.displayToast(appContext, appContext.getResources().getString(R.string.popup_tts_notinitiated));
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * The stop only reaches the engine when ID equals mCurrentId, because mediaControl checks it.
     * With releaseTTS the engine is shut down and the cache dropped.
     */
    public void stopTTS(String ID, boolean releaseTTS) {
        try {
            if (mTTSOk) {
                if (mTextToSpeech.isSpeaking()) {
                    mIsPlaying = false;
                    mediaControl(ID, false);
                }
                // Reset even when nothing is speaking, so the next speakTTS for a cached ID starts
                // from its first sentence.
                mPlayValue = 0;
                if (releaseTTS) {
                    mTTSArchive = null;
                    mTextToSpeech.shutdown();
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    private void mediaControl(String ID, boolean play) {
        try {
            if (mTTSOk && ID.equals(mCurrentId)) {
                if (play) {
                    // Reads the sentence at the current index; the index is kept within the list
                    // size by onTTSDone.
                    String s = mTTSArchive.get(ID).get(mPlayValue);

                    // The language is set again before every sentence.
                    mTextToSpeech.setLanguage(Locale.ENGLISH);

                    // API 21 and later take the utterance ID as an argument; older versions take
                    // it through the params map. QUEUE_FLUSH drops anything still queued, so only
                    // one sentence is ever pending.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, ID);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, ID);
                        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, params);
                    }

                } else {
                    mTextToSpeech.stop();
                }

                // Posted for both play and stop, so listeners can switch the icon for the popup
                // with this ID.
                final Action mAction = new Action();
                mAction.setName(Action.ActionName.TTS_ICONCHANGE);
                mAction.addParam(Action.ActionParam.TTS_BOOLEAN, play);
                mAction.addParam(Action.ActionParam.POPUP_ID, ID);
                mReaderManager.getActionManager().notify(mAction);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    private void onTTSDone(String uniqueID) {
        try {
            if (mTTSOk) {

                if (PSUtils.isDebug()) {
                    Log.d(TAG, "TTS onDone: " + uniqueID);
                }

                boolean speak = false;
                boolean revertIcons = false;

                if (mIsPlaying) {
                    // Example with a three-sentence list: after the last sentence (index 2)
                    // finishes, mPlayValue becomes 3, which is not below 3, so revertIcons is
                    // chosen and playback resets.
                    mPlayValue++;

                    if (mTTSArchive != null && mTTSArchive.size() > 0) {
                        ArrayList<String> list = mTTSArchive.get(uniqueID);

                        if (list != null && list.size() > 0) {

                            if (mPlayValue < list.size()) {
                                speak = true;
                            } else {
                                revertIcons = true;
                            }
                        }
                    }
                }

                // When nothing is playing or the list is missing, neither flag is set and the
                // callback does nothing.
                if (speak) {
                    mediaControl(uniqueID, true);
                } else if (revertIcons) {
                    mPlayValue = 0;
                    mIsPlaying = false;
                    mediaControl(uniqueID, false);
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Rejects empty, whitespace-only and single-character strings: "a b" collapses to "ab" and is
     * kept, while " x " collapses to "x" and is rejected.
     */
    private boolean isValidString(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return false;
            } else {
                input = input.replaceAll("\\s+", "");

                if (TextUtils.isEmpty(input)) {
                    return false;
                } else {
                    if (input.length() == 1) {
                        return false;
                    } else {
                        char[] chars = input.toCharArray();
                        int counter = 0;
                        int length = input.length();

                        // After \s+ is removed, this loop only counts characters that
                        // Character.isWhitespace accepts but \s does not, such as Unicode space
                        // separators; a string made only of those is rejected.
                        for (int i = 0; i < length; i++) {
                            if (Character.isWhitespace(chars[i])) {
                                counter++;
                            }
                        }

                        if (counter == length) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
            // On an exception the string is kept rather than dropped.
            return true;
        }
        return true;
    }

    /**
     * Returns the last ID that started playback; it is not cleared when playback stops.
     */
    public String getCurrentId() {
        return mCurrentId;
    }
}
