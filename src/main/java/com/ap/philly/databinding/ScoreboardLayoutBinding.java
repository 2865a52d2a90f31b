/*
 * Binds the scoreboard list layout, whose root is a CardView and whose only looked-up child is the
 * rvScoreboards RecyclerView. inflate builds the tree, and bind checks for that one view before
 * constructing the binding, throwing a NullPointerException named after its ID when it is absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ScoreboardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvScoreboards;

  private ScoreboardLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvScoreboards) {
    this.rootView = rootView;
    this.rvScoreboards = rvScoreboards;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the CardView itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scoreboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvScoreboards;
      RecyclerView rvScoreboards = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreboards == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException even though the lookup
      // succeeded.
      return new ScoreboardLayoutBinding((CardView) rootView, rvScoreboards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
