/*
 * Maps the view_parent_topic_card layout onto typed fields for a title and a follow-status group
 * that holds an icon and a text. bind checks four required children in a fixed order and either
 * returns a binding holding all of them or throws naming the first absent one. inflate only
 * inflates the layout and hands the root to bind.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewParentTopicCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout followStatusGroup;

  @NonNull
  public final ImageView followStatusIcon;

  @NonNull
  public final TextView followStatusText;

  @NonNull
  public final TextView title;

  private ViewParentTopicCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout followStatusGroup, @NonNull ImageView followStatusIcon,
      @NonNull TextView followStatusText, @NonNull TextView title) {
    this.rootView = rootView;
    this.followStatusGroup = followStatusGroup;
    this.followStatusIcon = followStatusIcon;
    this.followStatusText = followStatusText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParentTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParentTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView rather than by the inflater, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_parent_topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParentTopicCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order follow_status_group, follow_status_icon, follow_status_text, title.
    // Because id is updated before each one, if both the icon and the title are missing the
    // exception reports only the icon.
    missingId: {
      id = R.id.follow_status_group;
      RelativeLayout followStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (followStatusGroup == null) {
        break missingId;
      }

      id = R.id.follow_status_icon;
      ImageView followStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (followStatusIcon == null) {
        break missingId;
      }

      id = R.id.follow_status_text;
      TextView followStatusText = ViewBindings.findChildViewById(rootView, id);
      if (followStatusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found, so a wrong root
      // type shows up as ClassCastException rather than as a missing-id error.
      return new ViewParentTopicCardBinding((RelativeLayout) rootView, followStatusGroup,
          followStatusIcon, followStatusText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
