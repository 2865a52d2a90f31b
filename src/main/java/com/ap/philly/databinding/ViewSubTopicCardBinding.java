/*
 * Wraps the sub-topic card layout in eight typed child fields under a ConstraintLayout root.
 * inflate loads the layout, optionally attaches it to a parent, and passes the root to bind. bind
 * finds each child by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Only after all eight are found is the root cast and the
 * binding built, so a binding always holds non-null views for every field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewSubTopicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so no cast to a narrower widget is done for it.
   */
  @NonNull
  public final View blackLayer;

  @NonNull
  public final CardView cardViewTopic;

  @NonNull
  public final View gradientLayer;

  @NonNull
  public final ImageView imvFollowStatusIcon;

  @NonNull
  public final ImageView imvTopicPhoto;

  /**
   * A child found by id, not the root; the root is the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvTopicDescription;

  @NonNull
  public final TextView tvTopicTitle;

  private ViewSubTopicCardBinding(@NonNull ConstraintLayout rootView, @NonNull View blackLayer,
      @NonNull CardView cardViewTopic, @NonNull View gradientLayer,
      @NonNull ImageView imvFollowStatusIcon, @NonNull ImageView imvTopicPhoto,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvTopicDescription,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.blackLayer = blackLayer;
    this.cardViewTopic = cardViewTopic;
    this.gradientLayer = gradientLayer;
    this.imvFollowStatusIcon = imvFollowStatusIcon;
    this.imvTopicPhoto = imvTopicPhoto;
    this.relativeLayout = relativeLayout;
    this.tvTopicDescription = tvTopicDescription;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubTopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubTopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches with addView, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_sub_topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubTopicCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step stores its id before the lookup, so a break always leaves the id that was not
    // found.
    missingId: {
      id = R.id.black_layer;
      View blackLayer = ViewBindings.findChildViewById(rootView, id);
      if (blackLayer == null) {
        break missingId;
      }

      // The found view is assigned to a CardView variable, so a view with this id of another type
      // throws ClassCastException, not the missing-view exception.
      id = R.id.card_view_topic;
      CardView cardViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTopic == null) {
        break missingId;
      }

      id = R.id.gradient_layer;
      View gradientLayer = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayer == null) {
        break missingId;
      }

      id = R.id.imv_follow_status_icon;
      ImageView imvFollowStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvFollowStatusIcon == null) {
        break missingId;
      }

      id = R.id.imv_topic_photo;
      ImageView imvTopicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvTopicPhoto == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_topic_description;
      TextView tvTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescription == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups, so a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new ViewSubTopicCardBinding((ConstraintLayout) rootView, blackLayer, cardViewTopic,
          gradientLayer, imvFollowStatusIcon, imvTopicPhoto, relativeLayout, tvTopicDescription,
          tvTopicTitle);
    }
    // For example, with black_layer, card_view_topic and gradient_layer present but
    // imv_follow_status_icon absent, id holds imv_follow_status_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
