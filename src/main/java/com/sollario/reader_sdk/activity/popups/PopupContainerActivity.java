/*
 * Hosts popup pages inside the reader container and adds two floating tools over them: a font
 * adjuster and a text-to-speech panel driven by a TTSPlayer. Actions that arrive through
 * handleAction toggle these tools, open the page browser or the saved popups screen, and close
 * both tools when the page changes. Each visibility or playback change is sent back out through
 * the action manager so content pages can show or hide their own audio widgets. TTS data for the
 * current popup page is parsed on first use and cached in a map keyed by a filename derived from
 * the page's share link, and player callbacks write the current paragraph back into that cached
 * entry. The player and the view callbacks are created in setupViews, and most methods catch their
 * own exceptions and report them through ReaderManager instead of throwing.
 */
package com.sollario.reader_sdk.activity.popups;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sollario.downloads.cache.BufferedDiskBasedCache;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.reader.ReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.fontadjuster.FontAdjusterView;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.text_to_speech.PSTextToSpeechView;
import com.sollario.reader_sdk.component.text_to_speech.TTSData;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataList;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataParser;
import com.sollario.reader_sdk.component.text_to_speech.TTSPlayer;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.page.popup.PopupPageFragment;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract, so a concrete subclass is the activity that gets launched. It listens for reader
 * actions, and it receives callbacks from both the TTS view (play, seek, save, close) and the
 * player (paragraph change, read complete).
 */
public abstract class PopupContainerActivity extends ReaderContainerActivity
        implements IActionListener, PSTextToSpeechView.ITextToSpeechCallback, TTSPlayer.TTSPlayerCallback {

    /**
     * Serves as the log tag and as the source tag of every Action and ContentException created in
     * this class.
     */
    private static final String TAG = "PS_" + "PopupContainerActivity";

    /**
     * Found in setupViews by id. It stays null if the layout has no such view, which is why most
     * uses check for null first.
     */
    private PSTextToSpeechView mTextToSpeechView;
    /**
     * Created in setupViews with this activity as both context and callback. Play, stop and seek
     * requests all pass through it.
     */
    private TTSPlayer ttsPlayer;
    /**
     * Maps BufferedDiskBasedCache.getFilenameForKey(shareLink) to parsed TTS data. Entries are
     * never removed here, so a popup is parsed once per activity instance. A null parse result is
     * stored, but the lookup tests get() == null, so that popup is parsed again on the next call.
     */
    private Map<String, TTSData> ttsDataMap = new HashMap<>();
    private FontAdjusterView mFontAdjuster;

    /**
     * Set in setupArguments from the "arg_pageId" extra, or from the initial content options when
     * that extra is absent.
     */
    private String mPopupId;

    /**
     * Returning true consumes the action. Cases that break, unmatched names, null actions and
     * actions that threw all reach super.handleAction, so the base container still sees them.
     */
    @Override
    public boolean handleAction(Action action) {
        if(action != null){
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();
                boolean hasParams = params != null;
                // Defaults to DEFAULT and is replaced only when the STATE param is present and is
                // an ITEM_STATE, so a missing map or a value of the wrong type leaves the default.
                PSConfigItemState.ITEM_STATE iState = PSConfigItemState.ITEM_STATE.DEFAULT;
                if(hasParams && params.get(Action.ActionParam.STATE) instanceof PSConfigItemState.ITEM_STATE){
                    iState = (PSConfigItemState.ITEM_STATE) params.get(Action.ActionParam.STATE);
                }
                switch (action.getName()) {
                    case OPEN_PAGEBROWSER:
                        if (mReaderFragment != null) {
                            mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
                        }
                        return true;
                    case OPEN_SAVED_POPUPS:
                        openSavedPopups();
                        Log.d(TAG, "Action: " + name);
                        return true;
                    case CLOSE_VIEW:
                        onBackPressed();
                        Log.d(TAG, "Action: " + name);
                        return true;
                    // Page turns are only logged here and then passed on to the base class.
                    case OPEN_PREVIOUS_PAGE:
                    case OPEN_NEXT_PAGE:
                        Log.d(TAG, "Action: " + name);
                        break;
                    // A page change calls onClose, which stops playback and hides both tools, so
                    // the panel never keeps showing data for the previous popup. The action then
                    // falls through to super.
                    case PAGE_CHANGED:
                        onClose();
                        break;
                    case FONT_ADJUSTER:
                        handleFontAdjuster(name, params);
                        Log.d(TAG, "Action: " + name);
                        return true;
                    case TOGGLE_TTS_DIALOG:
                        handleTextToSpeech(name, params);
                        Log.d(TAG, "Action: " + name);
                        return true;
                    // When an edition finishes loading, this only announces the TTS dialog as gone
                    // so pages start with their audio views hidden. The panel itself is not
                    // touched.
                    case EDITION_LOADED:
                        handleTTSDialogAction(View.GONE);
                        break;
                        // Only logs the VISIBILITY param before passing the action on to super.
                        case TTS_TOGGLE_VISIBILITY:
                        Log.e("Niv", "VISIBILITY " + action.getParam(Action.ActionParam.VISIBILITY));
                        break;
                }
            }catch (Exception e){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
        return super.handleAction(action);
    }

    @Override
    public void loadContent() {
        try{
            //Set the options that we want
            if(mInitialContentOptions == null){
                mInitialContentOptions = new ContentOptions();
                // The "popup" page type and the popups fragment class from the class manager make
                // the base loader build PopupPageFragment-style pages.
                mInitialContentOptions.pageType = "popup";
                mInitialContentOptions.fragmentClass = mReaderManager.getClassManager().getPopupsClass();
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.loadContent();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        try{
            mFontAdjuster = findViewById(R.id.fontadjusterView);
            mTextToSpeechView = findViewById(R.id.textToSpeechView);
            if(mTextToSpeechView != null) {
                mTextToSpeechView.setTextToSpeechCallback(this);
            }
            ttsPlayer = new TTSPlayer(this);
            ttsPlayer.setTtsPlayerCallback(this);
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Does the same work as the OPEN_PAGEBROWSER case in handleAction: the page browser is shown
     * in pageBrowser_container only when a reader fragment exists.
     */
    protected void openPageBrowser(Action.ActionName actionName, HashMap<Action.ActionParam, Object> params) {
        try{
            if(mReaderFragment != null){
                mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
            }
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Starts the saved-popups screen for a result with request code 10009. If mCurrentEdition is
     * null, reading its guid throws, and the error is reported instead of starting the activity.
     */
    protected void openSavedPopups(){
        try{
            Intent intent = new Intent(this, mReaderManager.getClassManager().getSavedPopupsClass());
            // The current edition is handed over through the courier manager with its edition guid
            // as owner, but only when a courier manager exists. Otherwise the intent carries only
            // the page type.
            if(mReaderManager.getCourierManager() != null){
                String owner = mCurrentEdition.getEditionGuid();
                mReaderManager.getCourierManager().passObjectViaIntent(intent, mCurrentEdition, owner);
            }
            // Tells the target screen to list popup pages.
            intent.putExtra("arg_page_type", "popup");
            startActivityForResult(intent, 10009);
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Popups reuse the floating menu configuration defined for articles.
     */
    @Override
    protected PSConfigFloatingMenu getConfigFloatingMenu(){
        return mReaderManager.getConfigManager().getArticlesFloatingMenu();
    }

    @Override
    public void setupArguments(){
        super.setupArguments();
        try{
            Intent intent = getIntent();
            if(intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    mPopupId = bundle.getString("arg_pageId");
                }
            }

            if(mPopupId == null && mInitialContentOptions != null){
                mPopupId = mInitialContentOptions.pageId;
            }
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

    }

    /**
     * Works as a toggle. When opening, the TTS panel is hidden first so only one panel is visible
     * at a time, and each transition is broadcast as FONT_ADJUSTER_VISIBILITY_CHANGED. Nothing
     * happens if the view is not in the layout.
     */
    protected void handleFontAdjuster(Action.ActionName actionName, HashMap<Action.ActionParam, Object> params){
        try{
            // Display the font adjuster and set other views gone if visible
            if(mFontAdjuster != null) {
                if (mFontAdjuster.isHidden()){
                    hideTTSView();
                    mFontAdjuster.showFontAdjuster();
                    // Finally notify the dialog is visible
                    handleFontAdjusterDialogAction(View.VISIBLE);
                }else {
                    mFontAdjuster.hideFontAdjuster();
                    //notify the visibility of dialog
                    handleFontAdjusterDialogAction(View.GONE);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Works as a toggle. Opening requires TTS data for the current page; if there is none (not a
     * popup page, or parsing failed), nothing is shown or broadcast. Closing hides the panel,
     * broadcasts both GONE actions, and then calls onClose to stop playback and reset the view.
     */
    protected void handleTextToSpeech(Action.ActionName actionName, HashMap<Action.ActionParam, Object> params){
        try{
            // Display the TTS view and set other views gone if visible
            if(mTextToSpeechView != null) {
                if (mTextToSpeechView.isHidden()){
                    TTSData ttsData = getTTsData();
                    if(ttsData != null) {
                        // initTTS loads this guid's paragraphs into the player and returns the
                        // duration the view uses to size its progress bar.
                        int duration = ttsPlayer.initTTS(ttsData.getGuid(), ttsData.getParagraphs());
                        // Passing the cached play index makes the panel reopen at the paragraph
                        // last reported by onParagraphChange, not at the start.
                        mTextToSpeechView.showTTS(duration, ttsData.getPlayIndex());
                        //Check for is TTS is bookmarked or not.
                        mTextToSpeechView.setBookMarked(mReaderManager.getTTSManager().isTTSAudioSaved(ttsData.getGuid()));
                        hideFontAdjusterView();
                        //Notify the TTS dialog is visible , so views like audio time bar should be set to visible where applicable by content page
                        handleTTSDialogAction(View.VISIBLE);
                        // This second broadcast, TTS_TOGGLE_VISIBILITY, is separate from the
                        // dialog broadcast above. Pages use it to show or hide their own audio
                        // toggle.
                        handleTTSToggleVisibleAction(View.VISIBLE);
                    }
                }else {
                    mTextToSpeechView.hideTTS();
                    // Notify views to like audio time bar should be set to gone where applicable by content page
                    handleTTSDialogAction(View.GONE);
                    handleTTSToggleVisibleAction(View.GONE);
                    onClose();
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Only hides the panel and broadcasts the dialog as GONE. It does not stop the player or send
     * TTS_TOGGLE_VISIBILITY, unlike the closing path in handleTextToSpeech.
     */
    private void hideTTSView(){
        try{
            if(mTextToSpeechView !=null && !mTextToSpeechView.isHidden()){
                mTextToSpeechView.hideTTS();
                handleTTSDialogAction(View.GONE);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Mirrors hideTTSView for the font adjuster: it hides the adjuster and broadcasts GONE only if
     * the adjuster exists and is showing.
     */
    private void hideFontAdjusterView(){
        try{
            if(mFontAdjuster != null && !mFontAdjuster.isHidden()){
                    mFontAdjuster.hideFontAdjuster();
                    //notify the visibility of dialog
                    handleFontAdjusterDialogAction(View.GONE);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

    }


    /**
     * Resolves the fragment at the reader's current index through the pages adapter. Only
     * PopupPageFragment pages with a content object yield data. Anything else, or any exception,
     * returns null, which every caller treats as "do nothing".
     */
    private TTSData getTTsData(){
        try{
            int pageIndex = mReaderFragment.getCurrentPageIndex();
            Fragment f = mReaderFragment.getPagesAdapter().getItem(pageIndex);
            if(f instanceof PopupPageFragment){
                PopupPageFragment pageFragment = (PopupPageFragment) f;
                PopupContentObject pco = pageFragment.getPopupContentObject();
                if (pco != null) {
                    // The key is derived from the share link each time. Because the input is the
                    // same, the put and the final get use the same key as this check.
                    if(ttsDataMap.get(BufferedDiskBasedCache.getFilenameForKey(pco.getShareLink())) == null) {
                        TTSData ttsData = TTSDataParser.parseTTSContent(pco);
                        ttsDataMap.put(BufferedDiskBasedCache.getFilenameForKey(pco.getShareLink()), ttsData);
                    }
                    return ttsDataMap.get(BufferedDiskBasedCache.getFilenameForKey(pco.getShareLink()));
                }
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return null;
    }

    /**
     * Broadcasts FONT_ADJUSTER_VISIBILITY_CHANGED carrying View.VISIBLE or View.GONE in its
     * VISIBILITY param.
     */
    private void handleFontAdjusterDialogAction(int visibility) {
        try{
            Action action = new Action(Action.ActionName.FONT_ADJUSTER_VISIBILITY_CHANGED, TAG);
            action.addParam(Action.ActionParam.VISIBILITY, visibility);
            mReaderManager.getActionManager().notify(action);
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Broadcasts TTS_DIALOG_VISIBILITY_CHANGED. Pages use it to show or hide views such as the
     * audio time bar.
     */
    private void handleTTSDialogAction(int visibility) {
        try{
            Action action = new Action(Action.ActionName.TTS_DIALOG_VISIBILITY_CHANGED, TAG);
            action.addParam(Action.ActionParam.VISIBILITY, visibility);
            mReaderManager.getActionManager().notify(action);
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Broadcasts TTS_TOGGLE_VISIBILITY with the given visibility.
     */
    private void handleTTSToggleVisibleAction(int visibility){
        try{
            Action action =new Action(Action.ActionName.TTS_TOGGLE_VISIBILITY, TAG);
            action.addParam(Action.ActionParam.VISIBILITY, visibility);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
    /**
     * The player stop and the broadcasts sit in separate try blocks so a failing stop does not
     * skip the GONE notifications. super.onDestroy always runs last.
     */
    @Override
    protected void onDestroy() {
        try {
            if(ttsPlayer != null){
                String id = ttsPlayer.getCurrentId();
                // Passes true as the second argument, where onPause and togglePlayback pass false,
                // for the player's current id.
                ttsPlayer.stopTTS(id, true);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        try{
            // Without these broadcasts, pages listening through the action manager could keep
            // their audio or font widgets visible after this activity is gone.
            handleTTSDialogAction(View.GONE);
            handleFontAdjusterDialogAction(View.GONE);
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onDestroy();
    }

    /**
     * Stops the player's current id whenever the activity leaves the foreground, before
     * super.onPause.
     */
    @Override
    protected void onPause() {
        try{
            if(ttsPlayer !=null){
                String id = ttsPlayer.getCurrentId();
                ttsPlayer.stopTTS(id, false);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        super.onPause();
    }

    /**
     * Playing seeds the player with the cached play index and then speaks, so playback resumes at
     * the last reported paragraph. Stopping uses the data's guid. TTS_TOGGLE_PLAY with the flag is
     * broadcast only when TTS data exists.
     */
    @Override
    public void togglePlayback(boolean isPlay){
        try{
            TTSData ttsData = getTTsData();
            if(ttsData!= null) {
                if (isPlay) {
                    ttsPlayer.setPlayValue(ttsData.getPlayIndex());
                    ttsPlayer.speakTTS(ttsData.getGuid());
                } else {
                    if (ttsPlayer != null) {
                        ttsPlayer.stopTTS(ttsData.getGuid(), false);
                    }
                }

                Action action = new Action(Action.ActionName.TTS_TOGGLE_PLAY, TAG);
                action.addParam(Action.ActionParam.FLAG, isPlay);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Forwards the seek value to the player for the current guid and then broadcasts it as
     * TTS_SEEK_VALUE. Nothing happens when there is no TTS data.
     */
    @Override
    public void onSeekBarChanged(int value){
        try{
            TTSData ttsData = getTTsData();
            if(ttsData != null) {
                ttsPlayer.onSeekBarChange(ttsData.getGuid(), value);
                Action action = new Action(Action.ActionName.TTS_SEEKBAR_CHANGED, TAG);
                action.addParam(Action.ActionParam.TTS_SEEK_VALUE, value);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Saves the current page's audio if it is not saved yet, and removes it otherwise. The same
     * listener handles both outcomes by reading the saved status again once the operation ends.
     */
    @Override
    public void toggleAudioClick(){
        try{
            IContentManager.IContentListener ttsListener = new IContentManager.IContentListener<IContent>() {
                @Override
                public void failed(ContentException e) {
                    // The status is read after the operation has failed, so it is unchanged. True
                    // therefore means a removal failed, and false means a save failed. The error
                    // is reported even when no TTS data is found.
                    try{
                        //Identify if text to audio is saved or failed to remove the content as TTS data is
                        //complete then respective message can be displayed
                        TTSData tts = getTTsData();
                        if(tts != null){
                            boolean audioSavedStatus = mReaderManager.getTTSManager().isTTSAudioSaved(tts.getGuid());
                            // The resource string is the fallback. A translation replaces it only
                            // when the translation instance exists and the string is non-empty.
                            String defaultMessage = audioSavedStatus ?getString(R.string.ttsManager_removeAudioFailed) :getString(R.string.ttsManager_saveAudioFailed);
                            PSLanguageTranslations langaugeTranslation = PSLanguageTranslations.getInstance();
                            if(langaugeTranslation != null){
                                if(audioSavedStatus){
                                    if(langaugeTranslation.textToSpeechAudioRemoveFailed != null && !TextUtils.isEmpty(langaugeTranslation.textToSpeechAudioRemoveFailed)){
                                        defaultMessage = langaugeTranslation.textToSpeechAudioRemoveFailed;
                                    }
                                }else{
                                    if(langaugeTranslation.textToSpeechAudioSaveFailed != null && !TextUtils.isEmpty(langaugeTranslation.textToSpeechAudioSaveFailed)){
                                        defaultMessage = langaugeTranslation.textToSpeechAudioSaveFailed;
                                    }
                                }
                            }

                            PSUtils.displayToast(PopupContainerActivity.this, defaultMessage);
                        }
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }catch (Exception e1){
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e1);
                        ReaderManager.reportError(ce);
                    }

                }

                @Override
                public void deliverContent(final IContent contentObject) {
                    try{
                        TTSData tts = getTTsData();
                        if(tts != null) {
                            final boolean audioSavedStatus = mReaderManager.getTTSManager().isTTSAudioSaved(tts.getGuid());
                            // The bookmark icon update is posted to the UI thread, so the view is
                            // changed there whichever thread delivers the result.
                            PSThreadManager.getInstance().submitOnUiThread(() -> mTextToSpeechView.setBookMarked(audioSavedStatus));
                            Action.ActionName actionName = audioSavedStatus ? Action.ActionName.TTS_SAVED : Action.ActionName.TTS_REMOVED;
                            String defaultMessage = audioSavedStatus ?getString(R.string.ttsManager_savedTTS) :getString(R.string.ttsManager_removedTTS);
                            PSLanguageTranslations languageTranslation = PSLanguageTranslations.getInstance();
                            // display toast message for saved or removed audio
                            if(audioSavedStatus){
                                if(languageTranslation != null && languageTranslation.textToSpeechAudioSaved != null && !TextUtils.isEmpty(languageTranslation.textToSpeechAudioSaved)){
                                    defaultMessage = languageTranslation.textToSpeechAudioSaved;
                                }
                            }else{
                                if(languageTranslation != null && languageTranslation.textToSpeechAudioRemoved != null && !TextUtils.isEmpty(languageTranslation.textToSpeechAudioRemoved)){
                                    defaultMessage = languageTranslation.textToSpeechAudioRemoved;
                                }
                            }
                            PSUtils.displayToast(PopupContainerActivity.this, defaultMessage);
                            Action action = new Action(actionName, TAG);
                            // add parameter for TTS data
                            action.addParam(Action.ActionParam.TTS_DATA, tts);
                            mReaderManager.getActionManager().notify(action);
                        }
                    }catch (Exception e){
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                }
            };

            // The initial saved check chooses between saveTTSAudio and removeTTSAudio. Nothing
            // happens when the current page has no TTS data.
            TTSData tts = getTTsData();
            if(tts != null){
                if(!mReaderManager.getTTSManager().isTTSAudioSaved(tts.getGuid())) {
                    mReaderManager.getTTSManager().saveTTSAudio(tts, ttsListener);
                }else {
                    mReaderManager.getTTSManager().removeTTSAudio(tts.getGuid(), ttsListener);
                }
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Requests every saved TTS entry from the TTS manager and only logs the count, or the failure
     * message.
     */
    public void getAllTTS(){
        try{
            IContentManager.IContentListener listener = new IContentManager.IContentListener<TTSDataList>() {

                @Override
                public void deliverContent(TTSDataList contentObject) {
                    Log.e("Niv", "All saved TTS "+contentObject.getTtsData().size());
                }

                @Override
                public void failed(ContentException ce) {
                    Log.e("Niv", "ex  " +ce.getMessage());
                }

            };
            mReaderManager.getTTSManager().getAllSavedTTS(listener);

        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

    }

    /**
     * Stops any playback with the no-argument stopTTS. If the TTS panel is showing, it is hidden
     * and both TTS broadcasts are sent; the font adjuster is hidden likewise. The TTS view is
     * always reset at the end.
     */
    @Override
    public void onClose() {
        try{
            // Stop the playing TTS and hide text to speech and font adjusters
            if(ttsPlayer != null) {
                ttsPlayer.stopTTS();
            }
            if(!mTextToSpeechView.isHidden()){
                mTextToSpeechView.hideTTS();
                handleTTSDialogAction(View.GONE);
                //To change the visibility of the music icon in the page where applicable
                handleTTSToggleVisibleAction(View.GONE);
            }
            if(mFontAdjuster != null && !mFontAdjuster.isHidden()){
                mFontAdjuster.hideFontAdjuster();
                handleFontAdjusterDialogAction(View.GONE);
            }

            mTextToSpeechView.resetViews();
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Keeps the cached entry's play index current, so togglePlayback and handleTextToSpeech resume
     * from this paragraph. It then moves the view's paragraph position. An unknown guid only
     * updates the view.
     */
    @Override
    public void onParagraphChange(String guid, int index){
        try{
            // The player passes back the TTSData guid, which is the same filename key getTTsData
            // stores the entry under.
            if(ttsDataMap.get(guid) != null) {
                ttsDataMap.get(guid).setPlayIndex(index);
            }
            if(mTextToSpeechView != null){
                mTextToSpeechView.onParagraphChange(index);
            }

        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The player may report from another thread, so the work is posted to the UI thread. Only a
     * true value resets the view and broadcasts TTS_PLAY_COMPLETES; false does nothing.
     */
    @Override
    public void onPageReadComplete(final boolean isComplete){
        try{
            // Submit to the user interface thread
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                try{
                    if(isComplete){
                        if(mTextToSpeechView != null) {
                            mTextToSpeechView.resetViews();
                            if(isComplete) {
                                Action action = new Action(Action.ActionName.TTS_PLAY_COMPLETES, TAG);
                                action.addParam(Action.ActionParam.FLAG, isComplete);
                                mReaderManager.getActionManager().notify(action);
                            }
                        }
                    }

                }catch (Exception e1){
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e1);
                    ReaderManager.reportError(ce);
                }
            });
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
    /**
     *
     * @return - Returns the URL of the retrieval URL of the item for which is being downloaded/viewed. E.g. if you are downloading and edition then provide the edition retrieval URL,
     * if you're requesting an image to be loaded from page information then provide the image URL
     */
    @Override
    protected String getContentUrl(){
        try {
            int pageIndex = mReaderFragment.getCurrentPageIndex();
            Fragment fragment = mReaderFragment.getPagesAdapter().getItem(pageIndex);
            if(fragment instanceof PopupPageFragment){
                PopupPageFragment ppf = (PopupPageFragment) fragment;
                PopupContentObject pco = ppf.getPopupContentObject();
                if(pco != null){
                    return pco.getShareLink();
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return super.getContentUrl();
    }

    @Override
    protected String getRenewEditionFileName(){
        return "renewal_popupcontainerfilename";
    }
}
