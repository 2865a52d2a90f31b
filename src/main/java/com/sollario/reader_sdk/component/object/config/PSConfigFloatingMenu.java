/*
 * Extends a menu configuration with a single floating action button item and adds that item's
 * image URLs to the menu's own.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;

public class PSConfigFloatingMenu extends PSConfigMenu {

    private static final String TAG = PSConfigFloatingMenu.class.getSimpleName();

    public PSConfigItem fab;

    public PSConfigItem getFab() {
        return this.fab;
    }

    public void setFab(PSConfigItem fab) {
        this.fab = fab;
    }

    //region Methods

    @Override
    public ArrayList<String> getCachableImages() {
        // The menu's images come first. They may be null, in which case a new list is built from
        // the button's images.
        ArrayList<String> images = super.getCachableImages();

        try {
            ArrayList<String> tmp = getFab().getCachableImages();

            if (tmp != null){
                if (images == null){
                    images = new ArrayList<String>(tmp);
                } else {
                    images.addAll(tmp);
                }
            }
        } catch (Exception ex) {
            // If fab is null or its collection throws, the failure is reported and the menu's
            // images are returned unchanged, which may still be null.
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            cException.setInternalException(ex);

            ReaderManager.reportError(cException);
        }

        return images;
    }
    //endregion
}
