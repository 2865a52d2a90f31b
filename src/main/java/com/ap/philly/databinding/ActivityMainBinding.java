/*
 * Binds activity_main, exposing thirteen views from a CoordinatorLayout root, among them a
 * DrawerLayout, a NavigationView, a RecyclerView, a BottomNavigationView and an app bar. inflate
 * builds the tree and passes its root to bind. bind resolves twelve ids beneath the root in a
 * fixed order and constructs the binding only if all are found; otherwise it throws with the first
 * missing id. mainContent is not looked up but is the root itself, so it and getRoot return the
 * same object.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView archiveTv;

  @NonNull
  public final BottomNavigationView bottomBar;

  /**
   * Both this field and mainContent are CoordinatorLayouts. mainContent is the root, while this
   * one is a separate descendant found under R.id.customDialog.
   */
  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same instance as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NavigationView menuContainer;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final RecyclerView navigationMenu;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final LinearLayout sectionGroup;

  @NonNull
  public final View toolbarBorder;

  /**
   * Private; reached only from bind after every looked-up view has passed its null check.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView archiveTv, @NonNull BottomNavigationView bottomBar,
      @NonNull CoordinatorLayout customDialog, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout frameLayout, @NonNull CoordinatorLayout mainContent,
      @NonNull NavigationView menuContainer, @NonNull View menuDivider,
      @NonNull RecyclerView navigationMenu, @NonNull RelativeLayout rlFooter,
      @NonNull LinearLayout sectionGroup, @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.archiveTv = archiveTv;
    this.bottomBar = bottomBar;
    this.customDialog = customDialog;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.mainContent = mainContent;
    this.menuContainer = menuContainer;
    this.menuDivider = menuDivider;
    this.navigationMenu = navigationMenu;
    this.rlFooter = rlFooter;
    this.sectionGroup = sectionGroup;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the call returns this layout's root; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Needs a non-null parent when true. inflate(inflater) never reaches this branch because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.archive_tv;
      TextView archiveTv = ViewBindings.findChildViewById(rootView, id);
      if (archiveTv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.customDialog;
      CoordinatorLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not test the root itself. id still
      // holds frameLayout's value here, but it is overwritten before the next possible break, so
      // the error message is unaffected.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.menu_container;
      NavigationView menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      id = R.id.navigation_menu;
      RecyclerView navigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenu == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.section_group;
      LinearLayout sectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectionGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // mainContent and the first argument are the same object, stored in two separate fields.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, archiveTv, bottomBar,
          customDialog, drawerLayout, frameLayout, mainContent, menuContainer, menuDivider,
          navigationMenu, rlFooter, sectionGroup, toolbarBorder);
    }
    // For example, if drawer_layout is absent but appbar, archive_tv, bottomBar and customDialog
    // exist, the search stops at drawer_layout and the message names it, even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
