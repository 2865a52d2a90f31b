/*
 * Binds the unfolded top-stories layout, a LinearLayout root around a RecyclerView list. It serves
 * either directly or as the nested binding for that include inside LayoutTopStoriesBinding, and
 * bind needs only the single top_stories_list child.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class LayoutTopStoriesUnfoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topStoriesList;

  private LayoutTopStoriesUnfoldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topStoriesList) {
    this.rootView = rootView;
    this.topStoriesList = topStoriesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopStoriesUnfoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopStoriesUnfoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_top_stories_unfold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopStoriesUnfoldBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only hold top_stories_list when the block breaks, so that is the
    // only id this error can name.
    missingId: {
      id = R.id.top_stories_list;
      RecyclerView topStoriesList = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesList == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout but contains the list
      // throws ClassCastException instead of the missing-view error.
      return new LayoutTopStoriesUnfoldBinding((LinearLayout) rootView, topStoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
