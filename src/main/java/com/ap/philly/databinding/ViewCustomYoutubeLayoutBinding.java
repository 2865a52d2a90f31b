/*
 * Wraps view_custom_youtube_layout, whose only bound view is its RelativeLayout root, exposed both
 * as container and through getRoot. inflate builds the layout, optionally adds it to a parent and
 * passes the root to bind, which performs no child lookups.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

import java.util.Objects;

public final class ViewCustomYoutubeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ViewCustomYoutubeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_youtube_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomYoutubeLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds: without this check a null rootView would yield a
    // binding whose fields are both null.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other class fails this cast with ClassCastException.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ViewCustomYoutubeLayoutBinding((RelativeLayout) rootView, container);
  }
}
