package com.sollario.psreadersdk.activity.bookmarks;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;

/**
 * The bookmarks screen: saved pages in tabs, with the bars and look the config gives bookmarks.
 */
public class PSBookmarksContainerActivity extends BookmarksContainerActivity {

    @Override
    public int getLayout() {
        return R.layout.ps_downloads_container_activity;
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        return getConfig().getBookmarks().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getBookmarks().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getBookmarks().getSettings();
    }
}
