/*
 * Describes one screen section of the configuration: its settings, a menu, a floating menu, and
 * header and footer navigation bars. getCachableImages gathers image URLs from the menu, floating
 * menu, header and footer in that order. Any part that is null or returns null is skipped.
 * PSConfig calls it through listImages once per section to build the full list.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;

public class PSConfigGenericView implements Serializable {

    private static final String TAG = PSConfigGenericView.class.getSimpleName();

    /**
     * Declared as the base settings type; PSConfigGenericReader casts it to the reader settings
     * subtype, so reader sections need that subtype here.
     */
    public PSConfigGenericViewSettings settings;
    public PSConfigMenu menu;
    public PSConfigFloatingMenu floatingMenu;

    public PSConfigNavigationBar header;
    public PSConfigNavigationBar footer;

    public PSConfigMenu getMenu() {
        return this.menu;
    }

    public void setMenu(PSConfigMenu menu) {
        this.menu = menu;
    }

    public PSConfigFloatingMenu getFloatingMenu() {
        return this.floatingMenu;
    }

    public void setFloatingMenu(PSConfigFloatingMenu floatingMenu) {
        this.floatingMenu = floatingMenu;
    }

    public PSConfigGenericViewSettings getSettings() {
        return this.settings;
    }

    public void setSettings(PSConfigGenericViewSettings settings) {
        this.settings = settings;
    }

    public PSConfigNavigationBar getHeader() {
        return this.header;
    }

    public void setHeader(PSConfigNavigationBar header) {
        this.header = header;
    }

    public PSConfigNavigationBar getFooter() {
        return this.footer;
    }

    public void setFooter(PSConfigNavigationBar footer) {
        this.footer = footer;
    }

    //region Methods
    public ArrayList<String> getCachableImages() {
        // For example, a section with only a menu giving two URLs and a footer giving one returns
        // those three, menu first. A failure in any one part is not isolated: it abandons the
        // whole section, is reported, and returns null.
        try {
            ArrayList<String> images = new ArrayList<String>();

            if (getMenu() != null) {
                ArrayList<String> tmp = getMenu().getCachableImages();
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            // The floating menu's list also includes its button's images after its menu images.
            if (getFloatingMenu() != null) {
                ArrayList<String> tmp = getFloatingMenu().getCachableImages();
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getHeader() != null) {
                ArrayList<String> tmp = getHeader().getCachableImages();
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }
            if (getFooter() != null) {
                ArrayList<String> tmp = getFooter().getCachableImages();
                if (tmp != null) {
                    images.addAll(tmp);
                }
            }

            images.trimToSize();

            return images;
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            cException.setInternalException(ex);

            ReaderManager.reportError(cException);
            return null;
        }
    }
    //endregion
}
