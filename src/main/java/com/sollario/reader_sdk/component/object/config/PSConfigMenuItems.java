/*
 * Wraps the ordered list of items in a menu and gathers the image references of every item through
 * PSConfigItem.getCachableImages. Callers such as PSConfigMenu must handle null, which this class
 * returns in several cases.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PSConfigMenuItems implements Serializable {

    private static final String TAG = PSConfigMenuItems.class.getSimpleName();

    public List<PSConfigItem> items;

    public List<PSConfigItem> getItems() {
        return items;
    }

    public void setItems(List<PSConfigItem> items) {
        this.items = items;
    }

    /**
     * Unlike its sibling classes, this returns null rather than an empty list when the list is
     * null or empty. A null entry in the list throws, and the catch then discards images already
     * gathered from earlier items and returns null.
     */
    public ArrayList<String> getCachableImages() {
        try {
            List<PSConfigItem> items = getItems();
            if (null != items && items.size() > 0) {
                ArrayList<String> cachables = new ArrayList<>();
                for (PSConfigItem item : items) {
                    ArrayList<String> cachablesManage = item.getCachableImages();
                    if(cachablesManage!=null) {
                        cachables.addAll(cachablesManage);
                    }
                }
                cachables.trimToSize();
                return cachables;
            }
            return null;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
            return null;
        }
    }
}
