/*
 * Reads the navigation bar, footer, menu, floating menu and settings for a popup container from
 * the articles section of the reader config manager, and picks the overlay or standard container
 * layout from the settings. It can also open a page browser fragment over a given container. The
 * browser gets the ids of the current edition's article pages and its sections, and the change is
 * announced on the action manager. Any exception is reported rather than thrown, so each getter
 * falls back to null and getLayout falls back to the standard layout.
 */
package com.sollario.reader_sdk.activity.popups;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment;

import java.util.ArrayList;
import java.util.List;

public class PSPopupContainerActivity extends PopupContainerActivity {

    /**
     * Used as the source tag on every ContentException reported from this class.
     */
    private static final String TAG = PSPopupContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        try {
            // Missing settings count as overlay mode. getConfigSettings is called twice and
            // queries the config manager each time. Example: settings with navbarOverlayMode false
            // give psreader_container_activity, while null settings give the overlay variant.
            if (getConfigSettings() == null || getConfigSettings().navbarOverlayMode) {
                return R.layout.psreader_container_activity_overlay;
            }
        } catch (Exception e) {
            // A failure while reading settings is reported, and control falls through to the
            // non-overlay layout.
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return R.layout.psreader_container_activity;
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        try {
            // Each getter looks up the articles config again on every call, so config changes show
            // through without any cached copy. A null config gives null, which means that element
            // is not configured.
            PSConfigGenericReader config = mReaderManager.getConfigManager().getArticles();
            if (config != null) {
                return config.getHeader();
            }
        } catch (Exception e) {
            // The exception is passed to the activity's own onContentException handler with its
            // cause, rather than sent to ReaderManager.reportError as in getLayout.
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        try {
            PSConfigGenericReader config = mReaderManager.getConfigManager().getArticles();
            if (config != null) {
                return config.getFooter();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigMenu getConfigMenu() {
        try {
            PSConfigGenericReader config = mReaderManager.getConfigManager().getArticles();
            if (config != null) {
                return config.getMenu();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigFloatingMenu getConfigFloatingMenu() {
        try {
            PSConfigGenericReader config = mReaderManager.getConfigManager().getArticles();
            if (config != null) {
                return config.getFloatingMenu();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigGenericReaderSettings getConfigSettings() {
        try {
            // Settings come from getArticleSettings, not from the articles config that the other
            // getters use.
            PSConfigGenericReaderSettings config = mReaderManager.getConfigManager().getArticleSettings();
            if (config != null) {
                return config;
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    public void loadContent() {
        super.loadContent();
    }

    /**
     * container is the view id the fragment will replace. All failures, including a missing
     * mCurrentEdition, are reported and leave the browser unshown.
     */
    public void showPageBrowser(int container) {
        try {

            // Page ids are collected in the order of the edition's article page list. With no
            // article groups the browser receives an empty list.
            ArrayList<String> pageStrings = new ArrayList<>();
            PageGroups writerPages = mCurrentEdition.getArticles();
            if (writerPages != null) {
                List<BaseReaderPage> articles = writerPages.getPageList();
                for (BaseReaderPage sa : articles) {
                    pageStrings.add(sa.getId());
                }
            }

            Bundle args = new Bundle();
            // Tells the page browser not to load on its own, since its page strings and sections
            // are set directly below.
            args.putBoolean("arg_manual_load", true);

            PSPageBrowserFragment fragment = new PSPageBrowserFragment();
            fragment.setArguments(args);
            fragment.setPageStrings(pageStrings);

            List<ReaderSection> sections = mCurrentEdition.getSections();
            // The sections are copied into a new ArrayList sized to the section count before being
            // handed to the fragment.
            ArrayList<ReaderSection> sectionsArray = new ArrayList<>(sections.size());
            sectionsArray.addAll(sections);
            fragment.setSections(sectionsArray);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fade animations are set for enter, exit, pop-enter and pop-exit, so both showing and
            // dismissing the browser fade.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            // Adding the transaction to the back stack lets Back pop the browser and restore
            // whatever occupied the container before.
            transaction.replace(container, fragment).addToBackStack(null).commit();

            // Visibility is sent as the Integer View.VISIBLE, which is the form
            // handlePageBrowserVisibilityChange checks for before acting.
            Action action = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
            action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
            mReaderManager.getActionManager().notify(action);

        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
