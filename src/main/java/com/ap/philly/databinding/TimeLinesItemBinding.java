/*
 * Binds a timeline item: a LinearLayout root, which doubles as cardView, containing a horizontal
 * line, a RelativeLayout and a title TextView. inflate creates the root detached, attaches it only
 * when asked and hands it to bind. bind casts the root first, then looks up the three children in
 * order, and throws NullPointerException naming the first absent id.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class TimeLinesItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Same object as rootView; both fields are set from one cast in bind.
   */
  public final LinearLayout cardView;

  public final View horizontalLine;

  public final RelativeLayout relativeLayout;

  public final TextView timeLineTitle;

  private TimeLinesItemBinding(LinearLayout rootView, LinearLayout cardView, View horizontalLine,
      RelativeLayout relativeLayout, TextView timeLineTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizontalLine = horizontalLine;
    this.relativeLayout = relativeLayout;
    this.timeLineTitle = timeLineTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLinesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLinesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps root equal to the item's own top view, which bind needs because
    // it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.time_lines_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLinesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of another type fails here with
      // ClassCastException rather than reaching the missing-id message.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // timeLineTitle is checked last; if it alone is missing, horizontalLine and relativeLayout
      // have been found but are discarded, and the error names timeLineTitle.
      id = R.id.timeLineTitle;
      TextView timeLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeLineTitle == null) {
        break missingId;
      }

      return new TimeLinesItemBinding((LinearLayout) rootView, cardView, horizontalLine,
          relativeLayout, timeLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
