/*
 * Holds typed references to the view_header_navigation layout, which is inflated directly into a
 * parent the caller gives. inflate adds the layout's views to parent and binds parent, so getRoot
 * returns the caller's container. bind finds four required children by ID in a fixed order and
 * throws, naming the first one missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import java.util.Objects;

public final class ViewHeaderNavigationBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the caller's parent, not a view made from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeNavButton;

  @NonNull
  public final LinearLayout navigationHeaderLayout;

  @NonNull
  public final TextView publicationSpinner;

  @NonNull
  public final TextView publicationText;

  private ViewHeaderNavigationBinding(@NonNull View rootView, @NonNull ImageView closeNavButton,
      @NonNull LinearLayout navigationHeaderLayout, @NonNull TextView publicationSpinner,
      @NonNull TextView publicationText) {
    this.rootView = rootView;
    this.closeNavButton = closeNavButton;
    this.navigationHeaderLayout = navigationHeaderLayout;
    this.publicationSpinner = publicationSpinner;
    this.publicationText = publicationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent. A null parent fails here with a NullPointerException
    // before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the inflated views to parent, so bind below searches parent's
    // children.
    inflater.inflate(R.layout.view_header_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so when a check breaks it still holds the missing view's
    // ID. If closeNavButton and publication_text were both absent, only closeNavButton would be
    // reported.
    missingId: {
      id = R.id.closeNavButton;
      ImageView closeNavButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNavButton == null) {
        break missingId;
      }

      id = R.id.navigation_header_layout;
      LinearLayout navigationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.publication_spinner;
      TextView publicationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (publicationSpinner == null) {
        break missingId;
      }

      id = R.id.publication_text;
      TextView publicationText = ViewBindings.findChildViewById(rootView, id);
      if (publicationText == null) {
        break missingId;
      }

      return new ViewHeaderNavigationBinding(rootView, closeNavButton, navigationHeaderLayout,
          publicationSpinner, publicationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
