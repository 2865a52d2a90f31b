package com.sollario.reader_sdk.component.object.navigation;

/**
 * One entry of a menu's navigation.
 */
public class NavigationItem {
}
