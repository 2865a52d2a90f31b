/*
 * Binds the archive screen layout: a RelativeLayout root holding an image, a loadingDialogLayout
 * container with a progress bar, and a RecyclerView. The inflate overloads create the layout and
 * pass its root to bind. bind looks up the four children in that order and builds the holder only
 * when all are present. The first absent view stops the lookups and raises a NullPointerException
 * naming its resource.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ArchiveFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout loadingDialogLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private ArchiveFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout loadingDialogLayout, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.img = img;
    this.loadingDialogLayout = loadingDialogLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching is left to addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.archive_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it still identifies the missing view; for
    // example, a layout without recyclerView is reported by that id even though the three earlier
    // views were found.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loadingDialogLayout;
      RelativeLayout loadingDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups.
      return new ArchiveFragmentLayoutBinding((RelativeLayout) rootView, img, loadingDialogLayout,
          loadingIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
