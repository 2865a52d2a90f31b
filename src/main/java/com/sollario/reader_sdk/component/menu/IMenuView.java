package com.sollario.reader_sdk.component.menu;

import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

/**
 * A view showing a reader menu (the drawer or the floating menu).
 */
public interface IMenuView {
    EditionState getEditionState();

    void setEditionState(EditionState state);

    boolean isLoaded();

    void setLoaded(boolean loaded);

    void refreshMenu();

    void onDestroy();

    void updateMenuContent(PSConfigMenu menuConfig, PSConfigNavigationBarItems navbarExtras, boolean refresh);
}
