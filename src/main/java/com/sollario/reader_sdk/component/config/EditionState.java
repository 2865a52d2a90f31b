/*
 * Tracks the current ITEM_STATE of configurable reader buttons in seven sparse arrays, each keyed
 * by a button's index in its config list: left, middle and right areas for both the header and the
 * footer nav bars, plus the menu. The setup methods fill those arrays from each config item's
 * current state. The update methods translate an Action from a system action to a user action
 * through the ReaderManager's ActionManager. They then find every item whose DEFAULT state carries
 * that action name and write the new state into the array and onto the item. Caught exceptions are
 * reported through ReaderManager.reportError rather than rethrown, so callers can get null, empty
 * or partly filled results.
 */
package com.sollario.reader_sdk.component.config;

import android.util.SparseArray;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.Action.ActionName;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView.NavBar_Area;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState.ITEM_STATE;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditionState {

    private static final String TAG = EditionState.class.getSimpleName();

    /**
     * Taken from ReaderManager.getInstance() at construction and shared by clones; it supplies the
     * ActionManager used to translate actions and, in the shorter update overloads, the
     * ConfigManager.
     */
    private ReaderManager mReaderManager;

    /**
     * Header bar states per area, keyed by item index within that area's list; the accessors'
     * boolean header argument selects these when true and the mFooter arrays when false.
     */
    private SparseArray<ITEM_STATE> mMiddleStates;
    private SparseArray<ITEM_STATE> mLeftStates;
    private SparseArray<ITEM_STATE> mRightStates;

    private SparseArray<ITEM_STATE> mFooterMiddleStates;
    private SparseArray<ITEM_STATE> mFooterLeftStates;
    private SparseArray<ITEM_STATE> mFooterRightStates;

    /**
     * Keyed by index in the menu's items list.
     */
    private SparseArray<ITEM_STATE> mMenuStates;

    /**
     * Every array starts empty; if getInstance() throws, the error is reported and all fields stay
     * null, which the getters then return as they are.
     */
    public EditionState() {
        try {
            mReaderManager = ReaderManager.getInstance();
            mMiddleStates = new SparseArray<>();
            mLeftStates = new SparseArray<>();
            mRightStates = new SparseArray<>();
            mFooterMiddleStates = new SparseArray<>();
            mFooterLeftStates = new SparseArray<>();
            mFooterRightStates = new SparseArray<>();

            mMenuStates = new SparseArray<>();
        } catch (Exception ex){
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
        }
    }

    public SparseArray<ITEM_STATE> getMiddleStates(boolean header) {
        return header ? mMiddleStates : mFooterMiddleStates;
    }

    /**
     * Stores the reference rather than a copy; a null here makes updateNavBarStates skip this area
     * for the chosen bar.
     */
    public void setMiddleStates(SparseArray<ITEM_STATE> middleStates, boolean header) {
        if(header) {
            mMiddleStates = middleStates;
        } else {
            mFooterMiddleStates = middleStates;
        }
    }

    public SparseArray<ITEM_STATE> getLeftStates(boolean header) {
        return header ? mLeftStates : mFooterLeftStates;
    }

    public void setLeftStates(SparseArray<ITEM_STATE> leftStates, boolean header) {
        if(header) {
            mLeftStates = leftStates;
        } else {
            mFooterLeftStates = leftStates;
        }
    }

    public SparseArray<ITEM_STATE> getRightStates(boolean header) {
        return header ? mRightStates : mFooterRightStates;
    }

    public void setRightStates(SparseArray<ITEM_STATE> rightStates, boolean header) {
        if(header) {
            mRightStates = rightStates;
        } else {
            mFooterRightStates = rightStates;
        }
    }

    public SparseArray<ITEM_STATE> getMenuStates() {
        return mMenuStates;
    }

    public void setMenuStates(SparseArray<ITEM_STATE> menuStates) {
        this.mMenuStates = menuStates;
    }

    /**
     * Fills mMenuStates in place and returns that same array; configMenu and its items are
     * dereferenced outside any try block, so both must be non-null.
     */
    public SparseArray<ITEM_STATE> setupMenuStates(PSConfigMenu configMenu)
    {
        return setupStates(mMenuStates, configMenu.items.items);
    }

    /**
     * Header only; footer arrays are filled only by calling the two-argument form with header
     * false.
     */
    public void setupNavBarStates(PSConfigNavigationBar configNavigationBar)
    {
        try
        {
            setupNavBarStates(configNavigationBar, true);
        }
        catch (Exception ex)
        {
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
        }
    }

    public void setupNavBarStates(PSConfigNavigationBar configNavigationBar, boolean header)
    {
        try
        {
            if(configNavigationBar != null)
            {
                PSConfigNavigationBarItems navBarItems = configNavigationBar.items;

                if(navBarItems != null)
                {
                    // Each area is filled independently; an area whose item list is null is
                    // skipped and keeps its existing entries.
                    setupNavBarStates(NavBar_Area.MIDDLE, navBarItems, header);

                    setupNavBarStates(NavBar_Area.LEFT, navBarItems, header);

                    setupNavBarStates(NavBar_Area.RIGHT, navBarItems, header);
                }
            }
        }
        catch (Exception ex)
        {
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
        }
    }

    /**
     * Returns the filled array for the requested area, or null when that area's list is null; a
     * null navBarItems throws inside the try, is reported, and also yields null.
     */
    public SparseArray<PSConfigItemState.ITEM_STATE> setupNavBarStates(NavBar_Area navBarArea, PSConfigNavigationBarItems navBarItems, boolean header)
    {
        SparseArray<ITEM_STATE> itemStates = null;

        try
        {
            if(navBarArea == NavBar_Area.MIDDLE && navBarItems.middle != null) {
                itemStates = setupStates(getMiddleStates(header), navBarItems.middle);
            }
            else if(navBarArea == NavBar_Area.RIGHT && navBarItems.right != null) {
                itemStates = setupStates(getRightStates(header), navBarItems.right);
            }
            else if(navBarArea == NavBar_Area.LEFT && navBarItems.left != null) {
                itemStates = setupStates(getLeftStates(header), navBarItems.left);
            }
        }
        catch (Exception ex)
        {
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
        }

        return itemStates;
    }

    /**
     * Mutates and returns the given array; indexes not matched by any config item keep whatever
     * state they already had.
     */
    private SparseArray<ITEM_STATE> setupStates(SparseArray<ITEM_STATE> states, List<PSConfigItem> psConfigItems)
    {
        if(psConfigItems != null)
        {
            try
            {
                //Set the initial states from the config
                for(PSConfigItem configMenuItem: psConfigItems)
                {
                    //Only deal with items with more than 1 menu state (ie DEFAULT or non DEFAULT)
                    if(configMenuItem.getStates().size() > 1)
                    {
                        // The current state's action, not the DEFAULT one, is translated and then
                        // matched against the DEFAULT actions of every item in the same list, so
                        // one item can set several indexes. For example, if item 2 is in a
                        // non-DEFAULT state whose action translates to the name that items 2 and 5
                        // carry in DEFAULT, both index 2 and index 5 receive item 2's state.
                        if(configMenuItem.getCurrentConfigItemState() != null && configMenuItem.getCurrentConfigItemState().action != null)
                        {
                            Action stateAction = new Action(configMenuItem.getCurrentConfigItemState().action);

                            ITEM_STATE itemState = configMenuItem.getCurrentState();

                            List<Integer> indexes = getIndexesForActionName(psConfigItems, mReaderManager.getActionManager().translateSystemActionToUserAction(stateAction));

                            if(indexes.size() > 0)
                            {
                                for(Integer i: indexes)
                                {
                                    states.put(i, itemState);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                error.setInternalException(ex);
                ReaderManager.reportError(error);
            }
        }

        return states;
    }

    /**
     * Uses the reader nav bar items from the ConfigManager and discards the returned index map.
     */
    public void updateNavBarStates(Action action, ITEM_STATE itemState, boolean header)
    {
        try
        {
            updateNavBarStates(action, itemState, mReaderManager.getConfigManager().getReaderNavBarItems(), header);
        }
        catch (Exception ex)
        {
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
        }
    }

    /**
     * The map gets one entry per area whose item list and state array are both non-null; each
     * value lists the indexes set to itemState and may be empty. An exception leaves only the
     * areas finished before it, in the order middle, left, right.
     */
    public Map<NavBar_Area, List<Integer>> updateNavBarStates(Action action, ITEM_STATE itemState, PSConfigNavigationBarItems navBarItems, boolean header)
    {
        Map<NavBar_Area, List<Integer>> affectedIndexes = new HashMap<>();

        if(navBarItems != null)
        {
            try
            {
                if(navBarItems.middle != null && getMiddleStates(header) != null) {
                    affectedIndexes.put(NavBar_Area.MIDDLE, updateState(getMiddleStates(header), action, itemState, navBarItems.middle));
                }

                if(navBarItems.left != null && getLeftStates(header) != null) {
                    affectedIndexes.put(NavBar_Area.LEFT, updateState(getLeftStates(header), action, itemState, navBarItems.left));
                }

                if(navBarItems.right != null && getRightStates(header) != null) {
                    affectedIndexes.put(NavBar_Area.RIGHT, updateState(getRightStates(header), action, itemState, navBarItems.right));
                }
            }
            catch (Exception ex)
            {
                ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                error.setInternalException(ex);
                ReaderManager.reportError(error);
            }
        }

        return affectedIndexes;
    }

    public List<Integer> updateMenuStates(Action action, ITEM_STATE itemState)
    {
        // Reads getMenu().items outside a try block, so the ConfigManager must return a non-null
        // menu here.
        return updateMenuStates(action, itemState, mReaderManager.getConfigManager().getMenu().items);
    }

    public List<Integer> updateMenuStates(Action action, ITEM_STATE itemState, PSConfigMenuItems menuItems)
    {
        // A null menuItems gives an empty index list, so nothing is changed.
        List<PSConfigItem> menuItemsList = menuItems != null ? menuItems.items : null;
        return updateState(mMenuStates, action, itemState, menuItemsList);
    }

    /**
     * Returns null only when menuStates is null; otherwise it returns the matched indexes. Each
     * index is set both in the sparse array and on the config item at the same position, which
     * relies on the array keys being positions in items.
     */
    public List<Integer> updateState(SparseArray<ITEM_STATE> menuStates, Action action, ITEM_STATE itemState, List<PSConfigItem> items)
    {
        List<Integer> affectedIndexes = null;

        if(menuStates != null) {
            try {
                affectedIndexes = getIndexesForActionName(items, mReaderManager.getActionManager().translateSystemActionToUserAction(action));

                if(affectedIndexes != null) {
                    for (Integer i : affectedIndexes) {
                        menuStates.put(i, itemState);
                        items.get(i).setCurrentState(itemState);
                    }
                }
            } catch (Exception ex) {
                ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                error.setInternalException(ex);
                ReaderManager.reportError(error);
            }
        }

        return affectedIndexes;
    }

    /**
     * Compares each item's DEFAULT-state action name with actionName, skipping items with no
     * DEFAULT state or no action. Returns a new list in ascending index order, empty for null
     * input, and after a caught exception holds only the matches found so far.
     */
    public List<Integer> getIndexesForActionName(List<PSConfigItem> menuItems, ActionName actionName)
    {
        List<Integer> indexList = new ArrayList<>();

        if(menuItems != null) {
            try {
                int size = menuItems.size();
                for (int i = 0; i < size; i++) {
                    PSConfigItemState configItemState = menuItems.get(i).getState(ITEM_STATE.DEFAULT);
                    if (configItemState != null && configItemState.action != null) {
                        Action action = new Action(configItemState.action);
                        if (action.getName().equals(actionName)) indexList.add(i);
                    }
                }
            } catch (Exception ex) {
                ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                error.setInternalException(ex);
                ReaderManager.reportError(error);
            }
        }

        return indexList;
    }

    /**
     * SparseArray.clone copies the key and value arrays, so later puts on either object don't
     * reach the other, while the ReaderManager reference is shared. Returns null if any copy
     * throws, such as when a field was set to null through a setter.
     */
    @Override
    public EditionState clone() {
        EditionState editionState = null;
        try
        {
            // The constructor calls ReaderManager.getInstance() again, but its result is
            // overwritten on the next line with this object's reference.
            editionState = new EditionState();
            editionState.mReaderManager = mReaderManager;
            editionState.mLeftStates = mLeftStates.clone();
            editionState.mMiddleStates = mMiddleStates.clone();
            editionState.mRightStates = mRightStates.clone();

            editionState.mFooterLeftStates = mFooterLeftStates.clone();
            editionState.mFooterMiddleStates = mFooterMiddleStates.clone();
            editionState.mFooterRightStates = mFooterRightStates.clone();

            editionState.mMenuStates = mMenuStates.clone();
        }
        catch (Exception ex)
        {
            ContentException error = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            error.setInternalException(ex);
            ReaderManager.reportError(error);
            editionState = null;
        }
        return editionState;
    }
}
