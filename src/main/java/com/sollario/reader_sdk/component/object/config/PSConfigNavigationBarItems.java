/*
 * Places navigation bar items in three groups: left, middle and right. Any group may be null, and
 * both methods here treat a null group as empty. getItemCount adds up the group sizes.
 * getCachableImages gathers each item's images in left, middle, right order.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PSConfigNavigationBarItems implements Serializable {

    private static final String TAG = PSConfigNavigationBarItems.class.getSimpleName();

    public List<PSConfigItem> left;
    public List<PSConfigItem> middle;
    public List<PSConfigItem> right;

    /**
     * Example: left with 2 items, middle null and right with 1 item gives 3.
     */
    public int getItemCount() {
        int count = 0;
        if(left!=null) {
            count += left.size();
        }
        if(middle!=null) {
            count += middle.size();
        }
        if(right!=null) {
            count += right.size();
        }
        return count;
    }
    public List<PSConfigItem> getLeft() {
        return left;
    }

    public void setLeft(List<PSConfigItem> left) {
        this.left = left;
    }

    public List<PSConfigItem> getMiddle() {
        return middle;
    }

    public void setMiddle(List<PSConfigItem> middle) {
        this.middle = middle;
    }

    public List<PSConfigItem> getRight() {
        return right;
    }

    public void setRight(List<PSConfigItem> right) {
        this.right = right;
    }
    /**
     * The three loops are identical and keep the groups in left, middle, right order, and each
     * group in its own list order. A null item inside a group throws; the catch reports it and
     * returns null, losing images already gathered. An empty result comes back as an empty list,
     * not null.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> cachables = new ArrayList<>();
            ArrayList<String> cachablesManage;
            List<PSConfigItem> navItems = getLeft();
            if (navItems != null) {
                for (PSConfigItem menuItem : navItems) {
                    cachablesManage = menuItem.getCachableImages();
                    if(cachablesManage!=null) {
                        cachables.addAll(cachablesManage);
                    }
                }
            }
            navItems = getMiddle();
            if (navItems != null) {
                for (PSConfigItem menuItem : navItems) {
                    cachablesManage = menuItem.getCachableImages();
                    if(cachablesManage!=null) {
                        cachables.addAll(cachablesManage);
                    }
                }
            }
            navItems = getRight();
            if (navItems != null) {
                for (PSConfigItem menuItem : navItems) {
                    cachablesManage = menuItem.getCachableImages();
                    if(cachablesManage!=null) {
                        cachables.addAll(cachablesManage);
                    }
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
