/*
 * Holds typed references to the views of the view_footer_navigation layout, which is inflated
 * straight into a parent the caller supplies. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns that parent rather than a new view. bind finds the five
 * required children by ID and throws if any is absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.Global.CircularDownloadProgessBar;
import com.ap.philly.R;

import java.util.Objects;

public final class ViewFooterNavigationBinding implements ViewBinding {
  /**
   * The root is typed as plain View because it is whatever container the caller passed in, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final CircularDownloadProgessBar downloadProgressBar;

  @NonNull
  public final RelativeLayout downloadProgressLayout;

  private ViewFooterNavigationBinding(@NonNull View rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView downloadImage, @NonNull LinearLayout downloadLayout,
      @NonNull CircularDownloadProgessBar downloadProgressBar,
      @NonNull RelativeLayout downloadProgressLayout) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.downloadImage = downloadImage;
    this.downloadLayout = downloadLayout;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressLayout = downloadProgressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent. A null parent fails here, before any inflation, with
    // a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the views searched next
    // are parent's children.
    inflater.inflate(R.layout.view_footer_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFooterNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its search, so a break leaves id set to the missing view's
    // ID. If R.id.arrow_down is absent, for example, the first check breaks and the message names
    // that resource.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      CircularDownloadProgessBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadProgressLayout;
      RelativeLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      return new ViewFooterNavigationBinding(rootView, arrowDown, downloadImage, downloadLayout,
          downloadProgressBar, downloadProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
