/*
 * Describes one navigation bar, used by PSConfigMenu as its header and its footer, built from an
 * item layout and a settings object. getCachableImages combines the images from both into a single
 * list for the caller.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;

public class PSConfigNavigationBar implements Serializable {

    private static final String TAG = PSConfigNavigationBar.class.getSimpleName();

    public PSConfigNavigationBarItems items;
    public PSConfigNavigationBarSettings settings;
    public PSConfigNavigationBarItems getItems() {
        return items;
    }

    public void setItems(PSConfigNavigationBarItems items) {
        this.items = items;
    }


    public PSConfigNavigationBarSettings getSettings() {
        return settings;
    }

    public void setSettings(PSConfigNavigationBarSettings settings) {
        this.settings = settings;
    }

    /**
     * The items' images come before those from settings. If either part is null or yields null, it
     * is skipped, giving an empty list when neither has images. Any exception is reported and
     * turns the whole result into null, dropping what was already gathered.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> cachables = new ArrayList<>();
            ArrayList<String> cachablesManage;
            if (getItems() != null) {
                cachablesManage = getItems().getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
            if (getSettings() != null) {
                cachablesManage = getSettings().getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
            cachables.trimToSize();
            return cachables;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
            return null;
        }
    }



}
