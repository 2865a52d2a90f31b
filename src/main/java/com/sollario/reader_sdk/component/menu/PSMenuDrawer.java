/*
 * Turns a DrawerLayout into a slide-out navigation menu that hosts a PSMenuView on the side named
 * by the menu config. setup must run first. It stores the PSMenuHelper and config, can wire an
 * ActionBarDrawerToggle to the toolbar, registers a drawer listener, builds the menu view and
 * hands it to the helper through setupListViews. Clicking an item stores its Action as a view tag
 * and closes the drawer. When the drawer reports closed, checkAwaitingActions takes that tag and
 * forwards the action to the ReaderManager action manager. Most methods catch exceptions and
 * report them through ReaderManager.reportError rather than throwing.
 */
package com.sollario.reader_sdk.component.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Primary container for the SollaRio SDKs built in navigation menu.
 */
public class PSMenuDrawer extends DrawerLayout implements IMenuView
{
    //region Private variables

    private static final String TAG = "PS_" + "PSMenuDrawer";

    /**
     * Created in setup. Its onDrawerClosed runs the action left pending by a menu click.
     * onDrawerClosed removes it and sets it to null, so no pending action is dispatched after
     * that.
     */
    private DrawerListener mMenuDrawerListener;

    /**
     * Links the toolbar navigation icon to this drawer. It exists only when setup is called with
     * setupToggle true and a non-null toolbar.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private PSMenuView mMenuView;
    /**
     * Menu configuration whose settings.originates chooses the drawer side. It is set by setup and
     * replaced by updateMenuContent.
     */
    private PSConfigMenu mConfig;

    /**
     * Holds the left and right drawer views and recyclers. It is null until setup runs, which is
     * why every drawer operation checks it first.
     */
    private PSMenuHelper mMenuHelper;

    /**
     * Passed on to the menu view and to the adapter built in setupListViews.
     */
    private LoadingCallback mLoadingCallback;

    //endregion

    //region Constructor

    public PSMenuDrawer(Context context)
    {
        super(context);
        // Each constructor ends here after the DrawerLayout constructor has run.
        init(context);
    }

    public PSMenuDrawer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PSMenuDrawer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    //endregion

    //region Private Methods

    private void init(Context context)
    {
        try
        {
            if (this.isInEditMode())
            {
               //NOOP
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    private void setupDrawerToggle(Toolbar toolbar)
    {
        try
        {
            // The two string resources become the toggle's accessibility descriptions for the open
            // and close actions. getActivity returns null when the view's context is not an
            // Activity.
            mDrawerToggle = new ActionBarDrawerToggle(getActivity(), this, toolbar, R.string.open, R.string.tools_misc_close);

            // Registering the toggle as a drawer listener lets its icon follow the drawer as it
            // slides.
            addDrawerListener(mDrawerToggle);

            mDrawerToggle.setDrawerIndicatorEnabled(true);

            // syncState makes the indicator match the drawer's current open or closed state, for
            // example when the toggle is created while the drawer is already open.
            mDrawerToggle.syncState();
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    //endregion

    //region Public Methods

    public void closeDrawer()
    {
        try
        {
            // Closes both drawers when both exist, otherwise whichever one exists. Without a
            // helper it does nothing.
            if(mMenuHelper != null)
            {
                if (mMenuHelper.leftDrawer != null && mMenuHelper.rightDrawer != null)
                {
                    closeDrawer(mMenuHelper.leftDrawer);
                    closeDrawer(mMenuHelper.rightDrawer);
                }
                else if(mMenuHelper.leftDrawer != null)
                    closeDrawer(mMenuHelper.leftDrawer);
                else if(mMenuHelper.rightDrawer != null)
                    closeDrawer(mMenuHelper.rightDrawer);
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }


    public PSMenuHelper getMenuHelper()
    {
        return this.mMenuHelper;
    }

    /**
     * Maps settings.originates to a gravity. "right" gives END and "left" gives START, ignoring
     * case, so "Left" gives START. Any other text, a missing config or missing settings gives END.
     * The caller therefore always receives START or END.
     */
    public int getOpensFrom()
    {
        try
        {
            if (mConfig != null && mConfig.settings != null)
            {
                String opensFrom = mConfig.settings.originates;

                // A null originates throws here. The exception is caught and reported, and the
                // method still returns END.
                if (opensFrom.equalsIgnoreCase("right"))
                    return GravityCompat.END;
                else
                if (opensFrom.equalsIgnoreCase("left"))
                   return GravityCompat.START;
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return GravityCompat.END;
    }

    /**
     * The left drawer is checked first, so when both exist only the left drawer's state is
     * reported. Without a helper, or when neither drawer exists, it falls back to asking about the
     * END side.
     */
    public boolean isDrawerOpen()
    {
        try
        {
            if(mMenuHelper != null)
            {
                if (mMenuHelper.leftDrawer != null)
                    return this.isDrawerOpen(mMenuHelper.leftDrawer);
                else if(mMenuHelper.rightDrawer != null)
                    return this.isDrawerOpen(mMenuHelper.rightDrawer);
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return this.isDrawerOpen(GravityCompat.END);
    }

    @Override
    public boolean isLoaded()
    {
        // Before setup creates the menu view, the menu counts as loaded.
        return (mMenuView == null || mMenuView.isLoaded());
    }

    @Override
    public void setLoaded(boolean loaded)
    {
        try
        {
            if (mMenuView != null)
                mMenuView.setLoaded(loaded);
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Releases each recycler the helper holds, then detaches the drawer listener. After this,
     * closing the drawer no longer dispatches pending actions.
     */
    @Override
    public void onDestroy()
    {
        try
        {
            if(mMenuHelper != null)
            {
                if (mMenuHelper.leftRecycler != null)
                    mMenuHelper.onDestroy(mMenuHelper.leftRecycler);

                if (mMenuHelper.rightRecycler != null)
                    mMenuHelper.onDestroy(mMenuHelper.rightRecycler);
            }

            removeDrawerListener(mMenuDrawerListener);

            mMenuDrawerListener = null;
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Mirrors closeDrawer(): it opens both drawers when both exist, otherwise whichever one
     * exists.
     */
    public void openDrawer()
    {
        try
        {
            if(mMenuHelper != null)
            {
                if (mMenuHelper.leftDrawer != null && mMenuHelper.rightDrawer != null)
                {
                    this.openDrawer(mMenuHelper.leftDrawer);
                    this.openDrawer(mMenuHelper.rightDrawer);
                }
                else if(mMenuHelper.leftDrawer != null)
                    this.openDrawer(mMenuHelper.leftDrawer);
                else if(mMenuHelper.rightDrawer != null)
                    this.openDrawer(mMenuHelper.rightDrawer);
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Overrides the DrawerLayout entry point that openDrawer(int) also goes through. The animate
     * argument is not read, because each drawer is opened with openDrawer(View). START prefers the
     * left drawer and falls back to the right one. END opens only the right drawer. Any other
     * gravity value opens nothing.
     */
    @Override
    public void openDrawer(int gravity, boolean animate)
    {
        try
        {
            if(mMenuHelper != null)
            {
                if (gravity == GravityCompat.START)
                {
                    if (mMenuHelper.leftDrawer != null)
                        this.openDrawer(mMenuHelper.leftDrawer);
                    else if (mMenuHelper.rightDrawer != null)
                        this.openDrawer(mMenuHelper.rightDrawer);
                }
                else if (gravity == GravityCompat.END)
                {
                    if (mMenuHelper.rightDrawer != null)
                        this.openDrawer(mMenuHelper.rightDrawer);
                }
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void refreshMenu()
    {
        // The work is posted to the view's message queue, so it runs on the UI thread after the
        // current callback. It refreshes only the drawer and recycler on the configured side,
        // starting at position 0 and covering all target directions.
        this.post(()->
        {
            try
            {
                if(mMenuHelper != null)
                {
                    switch (getOpensFrom())
                    {
                        case GravityCompat.START:
                            mMenuHelper.updateMenuViews(mMenuHelper.leftDrawer);
                            mMenuHelper.updateAdapter(mMenuHelper.leftRecycler, 0, PSMenuHelper.TargetViewDirection.All);
                            break;

                        case GravityCompat.END:
                            mMenuHelper.updateMenuViews(mMenuHelper.rightDrawer);
                            mMenuHelper.updateAdapter(mMenuHelper.rightRecycler, 0, PSMenuHelper.TargetViewDirection.All);
                            break;
                    }
                }
            }
            catch(Exception e)
            {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        });
    }

    /**
     * Same as the full overload with setupToggle set to true.
     */
    public void setup(Context context, Toolbar toolbar, PSMenuHelper menuHelper, LoadingCallback loadingCallback)
    {
        try
        {
            setup(context, toolbar, menuHelper, true, loadingCallback);
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * A null context makes this a no-op. The helper and config are stored before the toggle and
     * list setup because both read them. A null menuHelper throws at getConfig, which is caught
     * and reported, and that leaves mMenuHelper null.
     */
    public void setup(Context context, Toolbar toolbar, PSMenuHelper menuHelper, boolean setupToggle, LoadingCallback loadingCallback)
    {
        if (context != null)
        {
            try
            {
                mMenuHelper = menuHelper;
                mConfig = menuHelper.getConfig();
                mLoadingCallback = loadingCallback;

                if (setupToggle && toolbar != null)
                    setupDrawerToggle(toolbar);

                // Only onDrawerClosed does work, so a clicked action runs after the drawer has
                // finished closing rather than while it animates.
                mMenuDrawerListener = new DrawerListener()
                {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
                    {
                        //NOOP
                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView)
                    {
                        //NOOP
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView)
                    {
                        try
                        {
                            checkAwaitingActions(drawerView);
                        }
                        catch(Exception e)
                        {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState)
                    {
                        //NOOP
                    }
                };

                addDrawerListener(mMenuDrawerListener);

                // The menu view fills its drawer. It starts marked as not loaded, so isLoaded
                // reports false until something calls setLoaded(true).
                mMenuView = new PSMenuView(context);
                mMenuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mMenuView.setup(menuHelper, loadingCallback);
                mMenuView.setLoaded(false);

                // Must come after the menu view is created, because it adds mMenuView to the
                // drawer.
                setupListViews();
            }
            catch (Exception e)
            {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Does nothing unless config settings exist. A single click listener, bound to
     * onMenuItemClicked, is shared by every item. Since getOpensFrom only yields START or END,
     * exactly one branch runs. The menu view is placed on that side and that side's recycler is
     * bound from position 0.
     */
    public void setupListViews()
    {
        try
        {
            if (mConfig != null && mConfig.settings != null)
            {
                View.OnClickListener listener = this::onMenuItemClicked;

                switch (getOpensFrom())
                {
                    case GravityCompat.START:
                        mMenuHelper.addViewWithGravity(this, mMenuView, GravityCompat.START);
                        mMenuHelper.setupAdapter(mMenuHelper.leftRecycler, listener, 0, PSMenuHelper.TargetViewDirection.All, mLoadingCallback);
                        break;

                    case GravityCompat.END:
                        mMenuHelper.addViewWithGravity(this, mMenuView, GravityCompat.END);
                        mMenuHelper.setupAdapter(mMenuHelper.rightRecycler, listener, 0, PSMenuHelper.TargetViewDirection.All, mLoadingCallback);
                        break;
                }
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void updateMenuContent(PSConfigMenu menuConfig, PSConfigNavigationBarItems navbarExtras, boolean refresh)
    {
        try
        {
            // The config is replaced even without a helper, so a later setupListViews or
            // getOpensFrom sees the new side.
            mConfig = menuConfig;

            if(mMenuHelper != null)
            {
                mMenuHelper.updateConfig(menuConfig);
                mMenuHelper.updateNavBarExtras(navbarExtras);
            }

            // When refresh is false the helper holds the new data, but the views show it only
            // after a later refreshMenu.
            if (refresh)
                refreshMenu();
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    //endregion

    //region Protected Methods

    protected void checkAwaitingActions(View drawerView)
    {
        try
        {
            // The tag is read and cleared before dispatch. A pending action therefore runs at most
            // once, even if notify throws. A close with no pending tag does nothing.
            Object obj = getTag(R.id.tag_itemAction);
            setTag(R.id.tag_itemAction, null);

            if (obj instanceof Action)
            {
                Action action = (Action) obj;
                Action.ActionName name = action.getName();
                if (name != null)
                {
                    // TOGGLE_MENU is dropped because its effect, closing the menu, has already
                    // happened.
                    if (name.equals(Action.ActionName.TOGGLE_MENU))
                        Log.d(TAG, "Ignoring " + name + ", menu should already be closed");
                    else
                        ReaderManager.getInstance().getActionManager().notify(action);
                }
            }
        }
        catch (Exception e)
        {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Reads the item's PSConfigItemState from its tag_itemConfig tag and builds an Action from its
     * action field. Only an action with a name is stored on this drawer and followed by
     * closeDrawer. It is dispatched later from onDrawerClosed. A second click before the drawer
     * closes overwrites the tag, so only the latest action runs.
     */
    protected void onMenuItemClicked(View v)
    {
        if (v != null)
        {
            try
            {
                //get the config
                Object o = v.getTag(R.id.tag_itemConfig);

                if (o instanceof PSConfigItemState)
                {
                    PSConfigItemState  config = (PSConfigItemState)o;

                    if (config.action != null)
                    {
                        Action action = new Action(config.action);

                        if (action.getName() != null)
                        {
                            setTag(R.id.tag_itemAction, action);

                            closeDrawer();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    //endregion

    //region Converters

    private Activity getActivity()
    {
        try
        {
            // The cast fails when the context is not an Activity, for example some ContextWrapper.
            // In that case null is returned, and the failure is reported only in debug builds.
            return (Activity)getContext();
        }
        catch (ClassCastException e)
        {
            if (PSUtils.isDebug())
            {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION,TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
            return null;
        }
    }

    @Override
    public void setEditionState(EditionState state)
    {
        // Just stored and returned for IMenuView callers. This class does not read it itself.
        mEditionState = state;
    }

    @Override
    public EditionState getEditionState()
    {
        return mEditionState;
    }

    private EditionState mEditionState;

    //endregion
}
