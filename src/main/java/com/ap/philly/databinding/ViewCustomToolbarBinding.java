/*
 * Holds the eleven named views of the view_custom_toolbar layout, among them a Toolbar, menu and
 * back ImageViews, a bookmark toggle, a logo, heading, day and date TextViews, a page number and
 * two RelativeLayout menu areas. The layout is inflated directly into a caller's parent, and that
 * parent, not a view from the layout, becomes the binding's root. bind looks the children up in
 * alphabetical order of id and throws NullPointerException naming the first one it cannot find.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import java.util.Objects;

public final class ViewCustomToolbarBinding implements ViewBinding {
  /**
   * Plain View because it is whatever container the layout was inflated into, or whatever view
   * bind received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout appMenuLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bookmarkToggle;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final RelativeLayout editionMenuLayout;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final Toolbar toolbar;

  private ViewCustomToolbarBinding(@NonNull View rootView, @NonNull RelativeLayout appMenuLayout,
      @NonNull ImageView backButton, @NonNull ImageView bookmarkToggle,
      @NonNull TextView dateTime, @NonNull TextView dayOfWeek,
      @NonNull RelativeLayout editionMenuLayout, @NonNull TextView heading,
      @NonNull ImageView logo, @NonNull ImageView menuButton, @NonNull TextView pageNumber,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appMenuLayout = appMenuLayout;
    this.backButton = backButton;
    this.bookmarkToggle = bookmarkToggle;
    this.dateTime = dateTime;
    this.dayOfWeek = dayOfWeek;
    this.editionMenuLayout = editionMenuLayout;
    this.heading = heading;
    this.logo = logo;
    this.menuButton = menuButton;
    this.pageNumber = pageNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front since the layout needs a container to attach to and that
    // container is returned as root; the message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the inflated views to parent, so binding parent afterwards
    // finds them; the view it returns is discarded.
    inflater.inflate(R.layout.view_custom_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Eleven sequential lookups share this block; the first null one breaks out with id naming it,
    // e.g. a layout lacking bookmarkToggle stops there and reports bookmarkToggle even if later
    // ids are also missing.
    missingId: {
      id = R.id.appMenuLayout;
      RelativeLayout appMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (appMenuLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bookmarkToggle;
      ImageView bookmarkToggle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkToggle == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.editionMenuLayout;
      RelativeLayout editionMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (editionMenuLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type may serve as the root as long as all
      // eleven ids are found beneath it.
      return new ViewCustomToolbarBinding(rootView, appMenuLayout, backButton, bookmarkToggle,
          dateTime, dayOfWeek, editionMenuLayout, heading, logo, menuButton, pageNumber, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after getResourceName resolves id; the message is the prefix followed by that
    // full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
