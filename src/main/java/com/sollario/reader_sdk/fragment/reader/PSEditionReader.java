/*
 * Reader for an edition whose displayed pages are its articles, including popups. Page groups and
 * the page count come from the edition's articles, and pages are shown through a PSPopupsAdapter.
 * The popup fragment currently in the pager drives the saved parent page, sharing, font size and
 * text-to-speech. handleAction intercepts TTS_SPEAK, TTS_STOP and FONT_RESIZE and passes every
 * other action to the base reader. The talker built in setupComponents is stopped in onPause and
 * onDestroy. showPageBrowser rewrites section targets to popup page numbers and swaps a fresh page
 * browser into the parent fragment manager.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.popups.PSPopupsAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.fragment.page.popup.PopupPageFragment;
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment;
import com.sollario.reader_sdk.widget.CustomTTSTalker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSEditionReader extends PSReader<ReaderEdition> {

    private static final String TAG = "PS_" + PSEditionReader.class.getSimpleName();
    /**
     * Stays null if construction in setupComponents throws; every use checks for null, so
     * text-to-speech is then silently skipped.
     */
    private CustomTTSTalker customTTSTalker;

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            customTTSTalker = new CustomTTSTalker(getActivity());
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String getPostLoadPageJumpNumKey() {
        // The key is the edition guid followed by a fixed suffix, so each edition keeps its own
        // saved position.
        return mPageCollection.getEditionGuid() + "_Article_savedPageRef";
    }

    @Override
    protected void loadAdapter() {
        try {
            if(usable()) {
                // The adapter is created only while usable() holds; otherwise mPagesAdapter is
                // left as it was.
                mPagesAdapter = new PSPopupsAdapter(getChildFragmentManager(), mPageGroups);
                mPagesAdapter.setPageCallback(mPageCallback);
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    @Override
    public void onPageChanged(int position, boolean userVisible) {
        super.onPageChanged(position, userVisible);
        try {
            int currentItem = mViewPager.getCurrentItem();
            // getExistingFragment returns the fragment already created for the current pager
            // position; the instanceof test below also rejects null.
            Fragment fragment = mPagesAdapter.getExistingFragment(currentItem);
            if(fragment instanceof  PopupPageFragment) {
                PopupPageFragment popupPageFragment = (PopupPageFragment)fragment;
                PopupContentObject popupContent = popupPageFragment.getPopupContentObject();
                if(popupContent != null) {
                    // Stores the popup's parent page number under the base class key from
                    // super.getPostLoadPageJumpNumKey(), not under the edition key returned by
                    // this class.
                    ReaderPreferences.addInternalPref(super.getPostLoadPageJumpNumKey(), popupContent.getParentPage());
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PSConfigGenericReader getConfig() {
        return mReaderManager.getConfigManager().getArticles();
    }

    @Override
    public PSConfigFloatingMenu getConfigFloatingMenu() {
        return mReaderManager.getConfigManager().getArticlesFloatingMenu();
    }

    @Override
    public PageGroups getPageGroups() {
        try {
            if(mPageCollection != null) {
                // Articles take the place of the base page groups when a collection is set;
                // otherwise the base result is used.
                return mPageCollection.getArticles();
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return super.getPageGroups();
    }

    @Override
    public int getPageCount() {
        try {
            if(hasContent()) {
                // The count is the number of articles; without content or with a null article
                // list, the base count is returned.
                PageGroups list = getPageCollection().getArticles();
                if(list != null) {
                    return list.size();
                }
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        return super.getPageCount();
    }

    @Override
    protected void openPopupsList(BaseReaderPage currentPage) {
        //Not required in editions
    }

    @Override
    protected PageGroups getPopups() {
        //Not required in editions
        return null;
    }

    @Override
    public void showPageBrowser(int viewID) {

        try {
            PageGroups list = getPageGroups();

            if(list != null) {

                ArrayList<String> mArray = new ArrayList<>();
                ReaderEdition edition = getPageCollection();
                List<ReaderSection> sections = edition.getSections();

                // hasPopups becomes true if any listed page has type popup; index counts the
                // sections already moved onto a popup.
                boolean hasPopups = false;
                int index = 0;

                for(BaseReaderPage page : list.getPageList()) {

                    mArray.add(page.getId());

                    if(page.getPageType().equals("popup")) {
                        hasPopups = true;
                        // Example: index is 0 and a popup with parent page 3 arrives; the first
                        // section whose target is "3" gets startPage and target set to the popup's
                        // page number, say 7, and index becomes 1. Later popups are matched only
                        // if their parent page is above 1. At most one section moves for each
                        // popup.
                        if(page.getParentPage() > index) {
                            //find section and update it's page number as well
                            for(int i = 0; i < sections.size(); i++) {
                                if(sections.get(i).target.equals(Integer.toString(page.getParentPage()))) {
                                    sections.get(i).startPage = page.getPageNum();
                                    sections.get(i).target = Integer.toString(page.getPageNum());
                                    index++;
                                    break;
                                }
                            }
                        }
                    }
                }

                Bundle args = new Bundle();
                args.putBoolean("arg_manual_load", true);

                PSPageBrowserFragment pageBrowser = new PSPageBrowserFragment<>();
                pageBrowser.setArguments(args);
                // The browser opens on the page group at the current index.
                pageBrowser.setCurrentPageGroup(list.get(getCurrentPageIndex()));
                pageBrowser.setPageStrings(mArray);
                pageBrowser.setIsPopup(hasPopups);
                pageBrowser.setEnableSkipBtns(true);

                // The sections are copied into a new ArrayList with the same elements before being
                // handed to the browser.
                ArrayList<ReaderSection> readerSections = new ArrayList<>(sections.size());
                readerSections.addAll(sections);
                pageBrowser.setSections(readerSections);

                FragmentManager manager = getParentFragmentManager();
                Fragment existingBrowser = manager.findFragmentById(viewID);
                FragmentTransaction transaction = manager.beginTransaction();

                // A browser already in viewID is removed and the top back stack entry popped at
                // once, so reopening replaces the old browser instead of stacking another.
                if(existingBrowser != null) {
                    transaction.remove(existingBrowser).commit();
                    manager.popBackStackImmediate();
                }

                // Fades are used for enter, exit and both pop directions, and addToBackStack lets
                // Back dismiss the browser.
                manager.beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(viewID, pageBrowser)
                        .addToBackStack(null)
                        .commit();

                //Notify browser is visible
                Action action = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
                // Listeners are told that the page browser is now VISIBLE.
                action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                mReaderManager.getActionManager().notify(action);

            }

        }catch (Exception ex) {
            ContentException e = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            e.setInternalException(ex);
            ReaderManager.reportError(e);
        }
    }

    @Override
    public void doSharePage(BaseReaderPage page) {
        //If currently on a popup, share the popup
        try {
            // The page argument is ignored; sharing happens only when the current fragment is a
            // PopupPageFragment, and otherwise nothing is shared.
            if(usable()) {
                int currentItem = mViewPager.getCurrentItem();
                Fragment fragment = mPagesAdapter.getExistingFragment(currentItem);
                if(fragment instanceof  PopupPageFragment) {
                    PopupPageFragment popupPageFragment = (PopupPageFragment)fragment;
                    popupPageFragment.sharePage();
                }
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    @Override
    public boolean handleAction(Action action) {
        if(action != null) {

            try {
                Action.ActionName name = action.getName();
                //Set default as state
                PSConfigItemState.ITEM_STATE state = PSConfigItemState.ITEM_STATE.DEFAULT;
                HashMap<Action.ActionParam, Object> params = action.getParams();
                boolean parmsAvailable = params != null;

                if(parmsAvailable) {
                    Object value = params.get(Action.ActionParam.STATE);
                    if(value instanceof PSConfigItemState.ITEM_STATE) {
                        state = (PSConfigItemState.ITEM_STATE)params.get(Action.ActionParam.STATE);
                    }
                }

                // TTS and font actions are consumed here and return true; other names, and actions
                // that threw, fall through to super.handleAction.
                switch (name) {
                    case TTS_SPEAK:
                    case TTS_STOP:
                        onTTSAction(action.getName(), params);
                        return true;
                    case FONT_RESIZE:
                        adjustFontTextSize(name, params);
                        return true;
                }

            } catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
        return super.handleAction(action);
    }

    public void adjustFontTextSize() {
        //Assume next step
        try {
            // Passing null params means no explicit size, so the stored size steps to its next
            // value.
            adjustFontTextSize(Action.ActionName.FONT_RESIZE, null);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }


    public void adjustFontTextSize(Action.ActionName name, HashMap<Action.ActionParam, Object> params) {
        try {
            if(usable()) {

                SharedPreferences preferences = getContext().getSharedPreferences("user_preferences", 0);
                SharedPreferences.Editor editor = preferences.edit();

                // An Integer FONT_SIZE is stored as given; a missing or non-Integer value leaves
                // -1, which selects the stepping branch.
                Object convertedValue = params != null ? params.get(Action.ActionParam.FONT_SIZE) : null;
                int fontsize = -1;
                if(convertedValue instanceof Integer) {
                    fontsize = (Integer) convertedValue;
                }

                if(fontsize != -1) {
                    editor.putInt("popupfontsize", fontsize).commit();
                } else {
                    // Stepping starts from 100 when nothing is stored and adds 20, wrapping past
                    // 160: 100, 120, 140, 160, then 180 becomes 100. A stored 150 becomes 170 and
                    // wraps to 100.
                    int textFontSize = preferences.getInt("popupfontsize", 100);

                    textFontSize = textFontSize + 20;
                    if (textFontSize > 160) {
                        textFontSize = 100;
                    }
                    editor.putInt("popupfontsize", textFontSize).commit();
                }

                // After the size is committed, the popup fragment now on screen is asked to apply
                // it.
                if (mPagesAdapter != null) {
                    int currentItem = mViewPager.getCurrentItem();
                    Fragment fragment = mPagesAdapter.getExistingFragment(currentItem);
                    if (fragment instanceof PopupPageFragment) {
                        ((PopupPageFragment) fragment).adjustFontTextSize();
                    }
                }
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    protected void onTTSAction(Action.ActionName name, HashMap<Action.ActionParam, Object> params) {

        if(params != null) {
            try {
                Object value = params.get(Action.ActionParam.POPUP_ID);
                // A missing or non-String POPUP_ID becomes empty, and both branches then skip the
                // talker.
                String popupId = value instanceof String ? (String)value : "";

                switch (name) {
                    case TTS_SPEAK:
                        value = params.get(Action.ActionParam.TTS_SPEECH);
                        String speech = value instanceof String ? (String)value : "";
                        // Speech starts only when the talker exists and both the popup id and the
                        // speech text are non-empty.
                        if(customTTSTalker != null && !TextUtils.isEmpty(speech) && !TextUtils.isEmpty(popupId)) {
                            customTTSTalker.speakTTS(popupId, speech);
                        }
                        break;
                    case TTS_STOP:
                        // A missing TTS_BOOLEAN unboxes null and throws NullPointerException, and
                        // a non-Boolean value throws ClassCastException; either is caught and
                        // reported without stopping speech.
                        boolean isFinishedReading = (Boolean)params.get(Action.ActionParam.TTS_BOOLEAN);
                        if(customTTSTalker != null && !TextUtils.isEmpty(popupId)) {
                            customTTSTalker.stopTTS(popupId, isFinishedReading);
                        }
                        break;
                }

            }catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }

    }

    @Override
    public void onPause() {
        try {
            if(customTTSTalker != null) {
                // Pausing stops whatever the talker is reading with a false finished flag;
                // onDestroy does the same with true. Both run before the super call.
                String id = customTTSTalker.getCurrentId();
                customTTSTalker.stopTTS(id, false);
            }
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.getInstance().reportError(ex);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if(customTTSTalker != null) {
                String id = customTTSTalker.getCurrentId();
                customTTSTalker.stopTTS(id, true);
            }
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
        super.onDestroy();
    }

    @Override
    protected Action addSectionName(Action action, BaseReaderPage page) {

        try {
            //Now let's add the section name
            //find sections and updated array
            ReaderEdition collection = mPageCollection;
            List<ReaderSection> sections = collection.getSections();
            if(sections != null) {
                int size = sections.size();
                String sectionName = "";

                // Sections are scanned from last to first, and the first whose startPage is at or
                // below the page's parent page wins. Example: starts 1, 5 and 9 with parent page 6
                // skip 9 and pick the section starting at 5. If none match, an empty name is still
                // added; with null sections no SECTION_NAME is added.
                for(int i = size - 1; i >= 0; i--) {
                    ReaderSection section = sections.get(i);
                    if(page.getParentPage() >= section.startPage) {
                        sectionName = section.name;
                        break;
                    }
                }
                action.addParam(Action.ActionParam.SECTION_NAME, sectionName);
            }
            action.addParam(Action.ActionParam.TITLE, page.getDisplayName());

        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }

        // The base class gets the action with SECTION_NAME and TITLE already added, and its return
        // value is passed back.
        return super.addSectionName(action, page);
    }
}
