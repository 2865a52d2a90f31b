/*
 * Holds typed references to the crossword screen's views: an image, a loading overlay with its
 * progress bar, and a RecyclerView, under a RelativeLayout root. inflate produces the view and
 * defers to bind. bind resolves each child in a fixed order and either returns the complete holder
 * or throws, so a caller never receives a partly filled binding.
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

public final class FragmentCrosswordsLayoutBinding implements ViewBinding {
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

  private FragmentCrosswordsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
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
  public static FragmentCrosswordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrosswordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crosswords_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrosswordsLayoutBinding bind(@NonNull View rootView) {
      // id always names the child being looked up, so when a lookup fails and control leaves the
      // labeled block, the error reports that id. For example, if img and loadingDialogLayout are
      // found but loadingIndicator is not, the break happens with id set to R.id.loadingIndicator
      // and the message names that resource.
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
          if (recyclerView != null) {
            return new FragmentCrosswordsLayoutBinding((RelativeLayout) rootView, img,
                loadingDialogLayout, loadingIndicator, recyclerView);
          }
      }
      // Reached only when a lookup returned null, either through a break or when the final
      // recyclerView check falls through the end of the block.
      String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
