/*
 * Binds the loading dialog content, a LinearLayout and a ProgressBar, which are inflated directly
 * into a parent supplied by the caller rather than under a root of their own. The binding's root
 * is therefore that parent, and bind searches the parent for both ids.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout loadingDialogLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  private LoadingDialogLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout loadingDialogLayout, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingDialogLayout = loadingDialogLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attachToParent flag: a
   * parent is mandatory, and the content is always attached to it.
   */
  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding parent afterwards
    // works because the lookups search beneath it, where those views now sit.
    inflater.inflate(R.layout.loading_dialog_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingDialogLayout;
      LinearLayout loadingDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new LoadingDialogLayoutBinding(rootView, loadingDialogLayout, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
