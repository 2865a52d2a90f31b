/*
 * Holds typed references to the view_navigation_menu_item layout: a RelativeLayout root, also
 * exposed as menuLayout, and its menu_item_tv TextView. inflate builds the tree and hands its root
 * to bind, which throws if the text view is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewNavigationMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemTv;

  /**
   * The same object as rootView, because bind fills it from the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout menuLayout;

  private ViewNavigationMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuItemTv, @NonNull RelativeLayout menuLayout) {
    this.rootView = rootView;
    this.menuItemTv = menuItemTv;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is what gets bound. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_item_tv;
      TextView menuItemTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTv == null) {
        break missingId;
      }

      // The root is cast unchecked here and again below, so a root of another type throws
      // ClassCastException.
      RelativeLayout menuLayout = (RelativeLayout) rootView;

      return new ViewNavigationMenuItemBinding((RelativeLayout) rootView, menuItemTv, menuLayout);
    }
    // Only menu_item_tv is searched, so this path always reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
