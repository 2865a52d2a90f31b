/*
 * Groups a menu's parts: item list, overflow settings, and header and footer bars. The getters and
 * setters only pass the fields through. getCachableImages gathers image references from each part
 * present into one flat list, which lets the caller collect every image the menu uses.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;

public class PSConfigMenu implements Serializable {

    private static final String TAG = PSConfigMenu.class.getSimpleName();
    public PSConfigMenuItems items;
    public PSConfigMenuSettings settings;
    public PSConfigNavigationBar header;
    public PSConfigNavigationBar footer;

    public PSConfigMenuItems getItems() {
        return items;
    }

    public void setItems(PSConfigMenuItems items) {
        this.items = items;
    }

    public PSConfigMenuSettings getSettings() {
        return settings;
    }

    public void setSettings(PSConfigMenuSettings settings) {
        this.settings = settings;
    }

    public PSConfigNavigationBar getHeader() {
        return header;
    }

    public void setHeader(PSConfigNavigationBar header) {
        this.header = header;
    }

    public PSConfigNavigationBar getFooter() {
        return footer;
    }

    public void setFooter(PSConfigNavigationBar footer) {
        this.footer = footer;
    }

    /**
     * Sources are appended in a fixed order: items, settings, header, then footer. Null parts and
     * null results are skipped, and duplicates are kept. If a part throws, the error is reported
     * and the images already gathered are still returned, so this method never returns null; an
     * all-empty menu gives an empty list.
     */
    public ArrayList<String> getCachableImages() {
        ArrayList<String> cachables = new ArrayList<>();
        try {
            if (getItems() != null) {
               ArrayList<String> cachablesManage = getItems().getCachableImages();
               if(cachablesManage!=null) {
                   cachables.addAll(cachablesManage);
               }
            }
            if (getSettings() != null) {
                ArrayList<String> cachablesManage = getSettings().getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
            if (getHeader() != null) {
                ArrayList<String> cachablesManage = getHeader().getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
            if (getFooter() != null) {
                ArrayList<String> cachablesManage = getFooter().getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        // Runs outside the try, so the list is trimmed on both the normal and the error path.
        cachables.trimToSize();
        return cachables;
    }

}
