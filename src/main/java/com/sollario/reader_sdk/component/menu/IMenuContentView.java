package com.sollario.reader_sdk.component.menu;

import com.sollario.reader_sdk.component.object.navigation.NavigationItem;

import java.util.List;

/**
 * The content of a menu: its navigation items.
 */
public interface IMenuContentView {
    List<NavigationItem> getItemsList();

    void setItemsList(List<NavigationItem> items);
}
