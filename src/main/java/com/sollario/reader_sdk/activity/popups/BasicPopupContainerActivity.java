/*
 * Declares a popup container activity that supplies no config objects, so every config getter
 * returns null and the screen runs with no header, footer, menu, floating menu or settings.
 */
package com.sollario.reader_sdk.activity.popups;

import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;

/**
 * Basic activity that extends PSPopupContainerActivity, providing a container for Reader views.
 * It supplies no config objects of its own; every config getter returns null.
 */
public class BasicPopupContainerActivity extends PSPopupContainerActivity {

    private static final String TAG = BasicPopupContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        // The parent's getLayout treats null settings as overlay mode, and getConfigSettings here
        // always returns null, so this resolves to the overlay container layout.
        return super.getLayout();
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        return null;
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return null;
    }

    @Override
    protected PSConfigMenu getConfigMenu() {
        return null;
    }

    @Override
    protected PSConfigFloatingMenu getConfigFloatingMenu() {
        return null;
    }

    @Override
    protected PSConfigGenericReaderSettings getConfigSettings() {
        return null;
    }

}
