/*
 * DiffUtil callback for two lists of PSConfigItem. Items count as the same when their mGuid values
 * are equal, and contents count as the same when the items are equal by equals. A null list counts
 * as empty.
 */
package com.sollario.reader_sdk.component.menu;

import androidx.recyclerview.widget.DiffUtil;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.List;

public class MenuItemsDiffCallback extends DiffUtil.Callback {
    private static final String TAG = "MenuItemsDiffCallback";
    private List<PSConfigItem> mOldList;
    private List<PSConfigItem> mNewList;

    public MenuItemsDiffCallback(List<PSConfigItem> oldList, List<PSConfigItem> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        try {
            if (mOldList == null || mNewList == null) {
                return false;
            }
            // equals is called on the old item's mGuid, so a null guid there throws. The exception
            // is caught, reported, and the pair is treated as different.
            return mOldList.get(oldPos).mGuid.equals(mNewList.get(newPos).mGuid);
        } catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        // There is no null or exception guard here. DiffUtil calls this only after areItemsTheSame
        // returned true, and that requires both lists to be non-null.
        return mOldList.get(oldPos).equals(mNewList.get(newPos));
    }
}
