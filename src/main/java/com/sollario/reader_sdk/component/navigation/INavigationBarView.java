package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

import java.util.List;

/**
 * A header or footer bar of the reader built from the config's navigation-bar items.
 */
public interface INavigationBarView extends IActionListener {
    void setup(Context context, PSConfigNavigationBar navBarConfig, LoadingCallback loadingCallback);

    void setup(Context context, PSConfigNavigationBar navBarConfig, boolean forceHide, LoadingCallback loadingCallback);

    void setupAllItems(Context context, PSConfigNavigationBarItems allItems);

    void setupItems(Context context, ViewGroup parent, SparseArray<PSConfigItemState.ITEM_STATE> areaStates, List<PSConfigItem> items);

    int setupItem(Context context, ViewGroup parent, PSConfigItem item, SparseArray<PSConfigItemState.ITEM_STATE> areaStates, int itemIndex, int count);

    View.OnClickListener getNavBarItemClickListener(Action action);

    void onNavigationBarViewLoaded();

    Toolbar getToolbar();

    void removeAllItems();

    void setBackgroundColor(int color);

    void toggleItemsVisibility(boolean shouldShow);

    void updatePageLabel(String pageNumLabel, boolean isDelayed);

    PSConfigNavigationBarItems getItemsList();

    void setItemsList(PSConfigNavigationBarItems items);
}
