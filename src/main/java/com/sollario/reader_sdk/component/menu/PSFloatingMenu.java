package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;

/**
 * The menu that opens above the floating action button: a list of the config's floating-menu
 * items; a tap runs the item's action and closes the menu.
 */
public class PSFloatingMenu extends FrameLayout implements IMenuView {
    private static final String TAG = "PS_PSFloatingMenu";

    private RecyclerView mRecyclerView;
    private PSMenuHelper mMenuHelper;
    private PSMenuFAB mFab;
    private Handler mHandler;
    private EditionState mEditionState;
    private boolean mLoaded;
    private boolean mHidden = true;

    public PSFloatingMenu(Context context) {
        super(context);
    }

    public PSFloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PSMenuFAB fab, PSConfigFloatingMenu config, Handler handler, LoadingCallback loadingCallback) {
        try {
            mFab = fab;
            mHandler = handler;
            mEditionState = ReaderManager.getInstance().getConfigManager().getEditionState();
            mEditionState.setupMenuStates(config);
            mMenuHelper = new PSMenuHelper(config, mEditionState.getMenuStates());
            mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMenuHelper.setupAdapter(mRecyclerView, this::onMenuItemClicked, 0, PSMenuHelper.TargetViewDirection.All, new LoadingCallback() {
                @Override
                public void loaded(boolean success) {
                    mLoaded = true;
                    if (loadingCallback != null) loadingCallback.loaded(success);
                }

                @Override
                public void failed(ContentException exception) {
                    if (loadingCallback != null) loadingCallback.failed(exception);
                }
            });
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            if (loadingCallback != null) loadingCallback.failed(new ContentException(ContentException.Reason.CONFIG_INCOMPLETE, TAG, e));
        }
    }

    private void onMenuItemClicked(View v) {
        Object o = v.getTag(R.id.tag_itemConfig);
        if (o instanceof PSConfigItemState && ((PSConfigItemState) o).action != null) {
            Action action = new Action(((PSConfigItemState) o).action);
            shouldHideMenu(true);
            if (action.getName() != null) ReaderManager.getInstance().getActionManager().notify(action);
        }
    }

    public boolean isHidden() {
        return mHidden;
    }

    /** Opens the menu when it is closed and closes it when it is open. */
    public void shouldHideMenu() {
        shouldHideMenu(!mHidden);
    }

    public void shouldHideMenu(boolean hide) {
        mHidden = hide;
        if (!hide) updatePosition();
        setVisibility(hide ? GONE : VISIBLE);
    }

    /** Keeps the menu just above the button, aligned with its right edge. */
    public void updatePosition() {
        if (mFab == null) return;
        setX(Math.max(0, mFab.getX() + mFab.getWidth() - getWidth()));
        setY(Math.max(0, mFab.getY() - getHeight()));
    }

    /** The toolbar states changed: shows the items with their new states. */
    public void refreshToolbars(ArrayList<Action> actions, ArrayList<PSConfigItemState.ITEM_STATE> states) {
        if (mLoaded && actions != null && states != null) refreshMenu();
    }

    public void onResume() {
        if (!mHidden) updatePosition();
    }

    public void onPause() {
        shouldHideMenu(true);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mMenuHelper != null && mRecyclerView != null) mMenuHelper.onDestroy(mRecyclerView);
    }

    @Override
    public EditionState getEditionState() {
        return mEditionState;
    }

    @Override
    public void setEditionState(EditionState state) {
        mEditionState = state;
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    @Override
    public void refreshMenu() {
        post(() -> {
            if (mMenuHelper != null && mRecyclerView != null) {
                mMenuHelper.updateAdapter(mRecyclerView, 0, PSMenuHelper.TargetViewDirection.All);
            }
        });
    }

    @Override
    public void updateMenuContent(PSConfigMenu menuConfig, PSConfigNavigationBarItems navbarExtras, boolean refresh) {
        if (mMenuHelper != null) {
            mMenuHelper.updateConfig(menuConfig);
            mMenuHelper.updateNavBarExtras(navbarExtras);
        }
        if (refresh) refreshMenu();
    }
}
