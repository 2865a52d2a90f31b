package com.sollario.reader_sdk.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState.ITEM_STATE;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.viewholders.MenuViewBaseVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewHeaderVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewSimpleVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewTopVH;

/**
 * Adapter that provides the menu to a recycler view.
 */

public class MenuAdapter extends BaseRecyclerViewAdapter<PSConfigItem, MenuViewBaseVH> {

    private final static String TAG = "PS_" + MenuAdapter.class.getSimpleName();

    private PSConfigMenuSettings mConfigMenuSettings;

    private SparseArray<ITEM_STATE> mStates;

    public MenuAdapter(OnClickListener onClickListener, PSConfigMenuSettings configMenuSettings) {
        super(onClickListener);
        mConfigMenuSettings = configMenuSettings;
    }

    public MenuAdapter(PSConfigMenuSettings configMenuSettings, SparseArray<ITEM_STATE> states, OnClickListener onClickListener) {
        super(onClickListener);
        try {
            mConfigMenuSettings = configMenuSettings;
            mStates = states;
        }  catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }
    }

    /**
     * @return the view type of the item in the menu at that position.
     * Categories are of type 1, the top menu item is of type 2,
     * other menu items are of type 3; 100 if the item is unknown.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 100;

        try {
            // The view type is chosen from the item's type string, case-insensitively. A null item
            // gives 100. A null type throws, is reported, and also gives 100.
            PSConfigItem menuItem = mList.get(position);
            if (menuItem != null) {
                if (menuItem.type.equalsIgnoreCase("header") || menuItem.type.equalsIgnoreCase("overflowHeader")) {
                    type = 1;
                } else if (menuItem.type.equalsIgnoreCase("menutop")) {
                    type = 2;
                } else {
                    type = 3;
                }
            }
        }  catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }

        return type;
    }

    /**
     * See {@link #getItemViewType}
     *
     * @return layout for the view holder by passing in the view type
     */
    @Override
    public int getLayout(int viewType) {
        int layout;
        if (viewType == 1) {
            layout = R.layout.menu_header_vh;
        } else if (viewType == 2) {
            layout = R.layout.menu_top_vh;
        } else if (viewType == 3) {
            layout = R.layout.menu_simple_vh;
        } else {
            // Unknown types, including 100, use the simple layout, which matches getViewHolder's
            // fallback.
            layout = R.layout.menu_simple_vh;
        }

        return layout;
    }

    /**
     * Populate the view pieces with the menu item data.
     */
    @Override
    public void onBindViewHolder(MenuViewBaseVH holder, int position) {

        try {
            // - get element from your dataset at this position
            PSConfigItem menuItem = mList.get(position);

            if (menuItem != null) {
                // Load the item state
                ITEM_STATE state = mStates != null ? mStates.get(position) : null;
                if (state == null) {//not found default to default
                    state = ITEM_STATE.DEFAULT;
                }

                PSConfigItemState itemState = menuItem.getState(state);

                if (itemState == null) {
                    Log.e(TAG, "State: " + state.name() + " requested for type:" + menuItem.type + " at menu item index: " + position + " was not found, using " + ITEM_STATE.DEFAULT.name());
                    // If DEFAULT is also missing, the row is left unbound and keeps whatever it
                    // showed before.
                    itemState = menuItem.getState(ITEM_STATE.DEFAULT);//not found default to default (if we cant find default we have a whole new issue with corrupt config!)
                }

                if (itemState != null) {
                    holder.bindDataToViewHolder(itemState, position);
                }


            }

        }  catch (Exception exception) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(exception);
            ReaderManager.reportError(ex);

        }
    }

    protected MenuViewBaseVH getViewHolder(View view, int viewType) {

        MenuViewBaseVH holder;
        if (viewType == 2) {
            holder = new MenuViewTopVH(view, mItemClickListener, mConfigMenuSettings);
        } else if (viewType == 1) {
            holder = new MenuViewHeaderVH(view, mItemClickListener, mConfigMenuSettings);
        } else {
            // Both type 3 and any unknown type map to the simple holder.
            holder = new MenuViewSimpleVH(view, mItemClickListener, mConfigMenuSettings);
        }

        return holder;
    }

    /**
     * This does not notify the adapter; callers must refresh rows themselves for the new states to
     * appear.
     */
    public void updateStates(SparseArray<ITEM_STATE> states) {
        mStates = states;
    }


}
