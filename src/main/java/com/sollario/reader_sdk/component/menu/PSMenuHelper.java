/*
 * Builds and refreshes side drawer menus, each a view holding a RecyclerView. addViewWithGravity
 * attaches at most one drawer per side and sizes it for a DrawerLayout. setupAdapter and
 * updateAdapter then fill a recycler with the configured menu items, followed by overflow items
 * drawn from the navigation bar groups given to updateNavBarExtras. The config, the item-state map
 * handed to every MenuAdapter, and the adapter made by setupAdapter are shared across calls. Call
 * updateNavBarExtras before building items, otherwise no overflow items are merged. Methods that
 * touch views or build lists catch any exception, report it through ReaderManager, and return null
 * where a value is expected.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.MenuAdapter;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PSMenuHelper {


    /**
     * Passed as the source of every ContentException this class reports.
     */
    private static final String TAG = PSMenuHelper.class.getSimpleName();
    private PSConfigMenu mConfig;
    /**
     * Item states shared by reference with each MenuAdapter built by getAdapter; the one-argument
     * constructor starts with an empty map.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mStates;
    /**
     * Non-null once a START drawer has been added, after which addViewWithGravity ignores further
     * START views; rightDrawer follows the same rule for END.
     */
    public View leftDrawer;
    public RecyclerView leftRecycler;
    public View rightDrawer;
    public RecyclerView rightRecycler;
    /**
     * Set by setupAdapter and the only adapter that updateStates reaches; it stays null until
     * then, or if getAdapter failed.
     */
    public MenuAdapter mAdapter;
    /**
     * Null until updateNavBarExtras is called; while null, sortItems returns null and getMenuItems
     * adds no overflow items or header.
     */
    private PSConfigNavigationBarItems mNavBarItems;
    /**
     * Chooses which navigation bar groups sortItems reads: Left reads the left group, Right the
     * right, Middle the middle, MainRight the middle and right, and All reads all three.
     */
    public enum TargetViewDirection {Left, Right, MainRight, Middle, All}


    public PSMenuHelper(PSConfigMenu config){
        mConfig = config;
        mStates = new SparseArray<>();
    }

    /**
     * The given map is stored by reference, so later changes the caller makes to it are seen by
     * adapters built afterwards.
     */
    public PSMenuHelper(PSConfigMenu config, SparseArray<PSConfigItemState.ITEM_STATE> states){
        mConfig = config;
        mStates = states;
    }

    /**
     * v must contain a view with id recyclerview_menu. That recycler gets the left or right menu
     * id, the configured background colour and a vertical list layout. Any gravity other than
     * START gets the right id but is stored in neither field.
     */
    public void addViewWithGravity(ViewGroup parentView, View v, int gravity){
        try {
            //Check if left drawer is already added
            if(gravity == Gravity.START && leftDrawer != null){
                return;
            }

            //Check if right drawer is already added
            if(gravity == Gravity.END && rightDrawer != null){
                return;
            }

            //Grab view
            RecyclerView recyclerView = v.findViewById(R.id.recyclerview_menu);

            //Set ID
            recyclerView.setId(gravity == Gravity.START ? R.id.menu_recyclerview_left : R.id.menu_recyclerview_right);

            // Needs mConfig and its settings; if either is null the exception is reported and v is
            // not added.
            recyclerView.setBackgroundColor(mConfig.settings.backgroundColor);
            recyclerView.setLayoutManager(new LinearLayoutManager(parentView.getContext()));

            // Only a DrawerLayout parent gets new layout params; with other parents v keeps its
            // own. Width follows setDrawerLayoutWidth, for example MATCH_PARENT on a phone held in
            // portrait.
            if (parentView instanceof DrawerLayout) {

                //Set diff width if not in horizontal
                int width = setDrawerLayoutWidth(parentView.getContext());

                DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = gravity;
                v.setLayoutParams(params);
            }

            //Save
            if(gravity == Gravity.START) {
                // The fields are set before addView, so a failure inside addView still leaves this
                // side marked as added.
                leftDrawer = v;
                leftRecycler = recyclerView;
            } else if(gravity == Gravity.END ) {
                rightDrawer = v;
                rightRecycler = recyclerView;
            }

            // v may be the parent itself, in which case it is only configured and not added to
            // itself.
            if (parentView != v) {
                parentView.addView(v);
            }

        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

    }

    /**
     * Builds a fresh adapter on each call over the shared state map. The local variable hides the
     * field, so this method never updates mAdapter. Returns null if construction or setItems
     * throws.
     */
    public MenuAdapter getAdapter(PSConfigMenuSettings config, View.OnClickListener onClickListener, ArrayList<PSConfigItem> menuItems){

        try {

            //Create adapter
            MenuAdapter mAdapter = new MenuAdapter(config, mStates, onClickListener);

            //Populate
            mAdapter.setItems(menuItems);

            return mAdapter;

        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return null;
    }

    public PSConfigMenu getConfig() {
        return mConfig;
    }

    public SparseArray<PSConfigItemState.ITEM_STATE> getStates() {
        return mStates;
    }

    /**
     * The result starts as a copy of menuItems. If any overflow item exists, the configured
     * overflow header comes next, then each overflow item not already in the list. An item counts
     * as present when its default-state label matches case-insensitively and both items have
     * actions whose names also match case-insensitively; items without an action are never treated
     * as duplicates. Items appended here are compared against later ones too. Example: the menu
     * holds label "Share" with action "share", so an overflow item labelled "SHARE" with action
     * "Share" is skipped. Returns null on failure.
     */
    public ArrayList<PSConfigItem> getMenuItems(List<PSConfigItem> menuItems, TargetViewDirection targetViewDirection){

        try {

            //Create duplicate, so we do not alter original object
            ArrayList<PSConfigItem> menuItemsList = new ArrayList<>(menuItems);

            //Get more items
            ArrayList<PSConfigItem> overflowItems = sortItems(mNavBarItems, targetViewDirection);

            //Check if we have overflow items
            if (overflowItems != null && overflowItems.size() > 0) {

                //Check if we have a header
                if (mConfig.settings.overflowHeader != null) {

                    //Add heading
                    menuItemsList.add(mConfig.settings.overflowHeader);

                }

                for (PSConfigItem overflowItem : overflowItems) {
                    PSConfigItemState state = overflowItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    if (state != null && state.overflow) {
                        boolean exists = false;
                        for (PSConfigItem menu : menuItemsList) {
                            PSConfigItemState menuState = menu.getState(PSConfigItemState.ITEM_STATE.DEFAULT);

                            //Treat as duplicate when label and action name both match
                            if (menuState != null && (state.label.equalsIgnoreCase(menuState.label)
                                    && state.action != null && menuState.action != null
                                    && state.action.name.equalsIgnoreCase(menuState.action.name))) {
                                exists = true;
                            }
                        }
                        if (!exists) {
                            menuItemsList.add(overflowItem);
                        }
                    }
                }
            }

            return menuItemsList;

        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return null;

    }

    /**
     * Only adapters extending BaseRecyclerViewAdapter get onAdapterDestroyed. A null recycler or
     * any other adapter type is ignored, and this helper's fields are left unchanged.
     */
    public void onDestroy(RecyclerView recyclerView){
        try {
            //Cleanup
            if(recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerViewAdapter){
                BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) recyclerView.getAdapter();
                adapter.onAdapterDestroyed();
            }
        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public void setupAdapter(RecyclerView recyclerView, View.OnClickListener onClickListener, int width, TargetViewDirection targetViewDirection, LoadingCallback onLoadComplete){
        try {

            // With no config or no configured items, nothing is built and onLoadComplete is never
            // called.
            if (mConfig != null && mConfig.items != null && mConfig.items.items != null && mConfig.items.items.size() > 0) {

                //Create menu Items
                ArrayList<PSConfigItem> menuItems = getMenuItems(new ArrayList<>(mConfig.items.items), targetViewDirection);

                //Setup and load
                mAdapter = getAdapter(mConfig.settings, onClickListener, menuItems);
                recyclerView.setAdapter(mAdapter);

                //Finished
                if (onLoadComplete != null) {
                    // Reports completion with false right after the adapter is attached, still on
                    // the calling thread.
                    onLoadComplete.loaded(false);
                }
            }

        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Forwards only to mAdapter. The mStates field is not replaced, so adapters built later still
     * use the original map.
     */
    public void updateStates(SparseArray<PSConfigItemState.ITEM_STATE> states){
        try {
            //Assign states and redraw view
            if (mAdapter != null) {
                mAdapter.updateStates(states);
            }
        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Rebuilds the item list from the current config and nav bar items and swaps it into the
     * MenuAdapter already on the recycler. Does nothing if the recycler holds no MenuAdapter.
     */
    public void updateAdapter(RecyclerView recyclerView, int width, TargetViewDirection targetViewDirection){
        try {
            if(mConfig != null && mConfig.items != null && mConfig.items.items != null && mConfig.items.items.size() > 0) {

                ArrayList<PSConfigItem> menuItemsList = getMenuItems(mConfig.items.items, targetViewDirection);

                if (recyclerView.getAdapter() instanceof MenuAdapter) {

                    //Grab current list
                    MenuAdapter adapter = (MenuAdapter) recyclerView.getAdapter();
                    // Read before setItems so the previous size can be compared with the new one.
                    List<PSConfigItem> oldMenuItems = adapter.getList();

                    //Apply list
                    adapter.setItems(menuItemsList);

                    //Check if previous list exists
                    if (oldMenuItems == null) {

                        // Without a previous list there is nothing to compare, so the whole list
                        // is refreshed. Notifications are posted so they run on the view's message
                        // queue after this call returns.
                        recyclerView.post(adapter::notifyDataSetChanged);

                    } else {

                        //Diff list
                        int lengthNew = menuItemsList.size();
                        int lengthOld = oldMenuItems.size();
                        List<Integer> changedPositions = new ArrayList<>();
                        // This is not a true diff. Every position present in both lists is marked
                        // changed, whether or not it moved. Lost rows are reported as removed.
                        int lengthCommon = Math.min(lengthNew, lengthOld);
                        for (int i = 0; i < lengthCommon; i++) {
                            changedPositions.add(i);
                        }

                        //Add New items
                        List<Integer> addedPositions = new ArrayList<>();
                        // Positions past the old length count as inserted. For example, old size 5
                        // and new size 7 gives inserts at 5 and 6. If the list shrinks, the lost
                        // rows are reported as a removed range.
                        if (lengthNew > lengthOld) {
                            for (int i = lengthOld; i < lengthNew; i++) {
                                addedPositions.add(i);
                            }
                        }

                        recyclerView.post(() -> {

                                //Check for changes
                                for (Integer changedPosition : changedPositions) {
                                    adapter.notifyItemChanged(changedPosition);
                                }

                                //Check for additions
                                for (Integer addedPosition : addedPositions) {
                                    adapter.notifyItemInserted(addedPosition);
                                }

                                //Check for removals
                                if (lengthOld > lengthNew) {
                                    adapter.notifyItemRangeRemoved(lengthNew, lengthOld - lengthNew);
                                }

                            });
                    }
                }

            }
        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Only swaps the reference. Nothing is rebuilt until setupAdapter, updateAdapter or
     * addViewWithGravity reads the config again.
     */
    public void updateConfig(PSConfigMenu config){
        mConfig = config;
    }

    /**
     * Recomputes the drawer width for the context's current configuration, which depends on
     * orientation, and reapplies the existing layout params with only the width changed. The view
     * must already have layout params.
     */
    public void updateMenuViews(View view){
        try {
            Context context = view.getContext();

            //Update menu
            ViewGroup.LayoutParams params = view.getLayoutParams();

            //Update Width
            params.width = setDrawerLayoutWidth(context);

            view.post(() -> view.setLayoutParams(params));
        }catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public void updateNavBarExtras(PSConfigNavigationBarItems navigationBarItems){
        mNavBarItems = navigationBarItems;
    }

    /**
     * Picks the width by device class, converting dp to pixels by screen density. Phones get
     * MATCH_PARENT in portrait and 300 dp in landscape, extra-large tablets get 320 dp, and all
     * other devices get 300 dp. At density 2.0 that is 600 px or 640 px. On failure the width
     * stays MATCH_PARENT.
     */
    protected int setDrawerLayoutWidth(Context context){

        int width = ViewGroup.LayoutParams.MATCH_PARENT; //Default
        try {

            //Get Density
            float density = context.getResources().getDisplayMetrics().density;

            //Calculate width
            if (DeviceUtils.isPhone(context)) {

                //Calculate width if in landscape only
                if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = (int) (300.0f * density);
                }
            } else if (DeviceUtils.isXLargeTablet(context)) {
                width = (int) (320.0f * density);
            } else {
                width = (int) (300.0f * density);
            }

        }catch (Exception e){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return width;

    }

    /**
     * Collects the overflow-flagged items of the groups chosen by targetViewDirection without
     * reordering them, appending left items, then right, then middle. MainRight therefore lists
     * right items before middle ones. Returns an empty list when nothing qualifies, and null when
     * navigationBarItems is null or an exception is caught.
     */
    protected ArrayList<PSConfigItem> sortItems(PSConfigNavigationBarItems navigationBarItems, TargetViewDirection targetViewDirection){

        if(navigationBarItems != null) {

            try {

                //Init return object
                ArrayList<PSConfigItem> psConfigItems = new ArrayList<>();

                //Check if user wants everything included, or if we need to target something specific
                boolean useLeft = false;
                boolean useRight = false;
                boolean useMiddle = false;
                // A null targetViewDirection throws here and ends in the catch, so the result is
                // null.
                switch (targetViewDirection){
                    case Left:
                        useLeft = true;
                        break;
                    case Right:
                        useRight = true;
                        break;
                    case MainRight:
                        useMiddle = true;
                        useRight = true;
                        break;
                    case Middle:
                        useMiddle = true;
                        break;
                    case All:
                        useLeft = true;
                        useMiddle = true;
                        useRight = true;
                        break;
                }


                //Go through existing Items
                if(useLeft && navigationBarItems.left != null && navigationBarItems.left.size() > 0){
                    for(PSConfigItem rItem : navigationBarItems.left){
                        PSConfigItemState rItemState = rItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if(rItemState != null && rItemState.overflow){
                            psConfigItems.add(rItem);
                        }
                    }
                }
                if(useRight && navigationBarItems.right != null && navigationBarItems.right.size() > 0){
                    for(PSConfigItem rItem : navigationBarItems.right){
                        PSConfigItemState rItemState = rItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if(rItemState != null && rItemState.overflow){
                            psConfigItems.add(rItem);
                        }
                    }
                }
                if(useMiddle && navigationBarItems.middle != null && navigationBarItems.middle.size() > 0){
                    for(PSConfigItem mItem : navigationBarItems.middle){
                        PSConfigItemState mItemState = mItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if(mItemState != null && mItemState.overflow){
                            psConfigItems.add(mItem);
                        }
                    }
                }

                return psConfigItems;

            }catch (Exception e){
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }

        }

        return null;
    }

}
