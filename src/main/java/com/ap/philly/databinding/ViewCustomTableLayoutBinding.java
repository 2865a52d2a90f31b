/*
 * Binds view_custom_table_layout, whose RelativeLayout root holds a CustomWebView, a
 * MaterialButton and a View named gradient_bottom_view. inflate inflates the layout, optionally
 * adds it to a parent and passes it to bind; bind casts the root, then finds the three children
 * and throws NullPointerException with the first missing id's name.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.CustomWebView;
import com.google.android.material.button.MaterialButton;

public final class ViewCustomTableLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View gradientBottomView;

  @NonNull
  public final MaterialButton viewTableBtn;

  @NonNull
  public final CustomWebView webview;

  private ViewCustomTableLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View gradientBottomView,
      @NonNull MaterialButton viewTableBtn, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.gradientBottomView = gradientBottomView;
    this.viewTableBtn = viewTableBtn;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTableLayoutBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a RelativeLayout gives ClassCastException before any
    // child is checked.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    // Children are checked as gradient_bottom_view, view_table_btn, webview; reaching the return
    // requires all three.
    missingId: {
      id = R.id.gradient_bottom_view;
      View gradientBottomView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottomView == null) {
        break missingId;
      }

      id = R.id.view_table_btn;
      MaterialButton viewTableBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTableBtn == null) {
        break missingId;
      }

      id = R.id.webview;
      // The result is assigned to the app's CustomWebView type, so a child with this id of another
      // class makes the assignment fail with ClassCastException rather than yield null.
      CustomWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ViewCustomTableLayoutBinding((RelativeLayout) rootView, container,
          gradientBottomView, viewTableBtn, webview);
    }
    // The message text is the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
