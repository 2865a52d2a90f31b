/*
 * Holds typed references to the views of the custom_media_controller layout: a FrameLayout root
 * with closed-caption, mute, play and zoom image buttons, a position text, a DefaultTimeBar, a
 * remaining-time text and a timecode LinearLayout. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves each child by id once, then either builds the binding or
 * throws naming the first id it could not find. Callers keep the binding and read its final fields
 * instead of repeating findViewById.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Instances are created only through bind, because the constructor is private, so each field
 * refers to a view that was present when binding happened.
 */
public final class CustomMediaControllerBinding implements ViewBinding {
  /**
   * This is the same FrameLayout object as controllerLayout; getRoot returns it already typed, so
   * callers can add it to a container without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClosedCaption;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final FrameLayout controllerLayout;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final LinearLayout timecodeLayout;

  private CustomMediaControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClosedCaption, @NonNull ImageView btnMute, @NonNull ImageView btnPlay,
      @NonNull ImageView btnZoom, @NonNull FrameLayout controllerLayout,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull TextView timeRemaining, @NonNull LinearLayout timecodeLayout) {
    this.rootView = rootView;
    this.btnClosedCaption = btnClosedCaption;
    this.btnMute = btnMute;
    this.btnPlay = btnPlay;
    this.btnZoom = btnZoom;
    this.controllerLayout = controllerLayout;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.timeRemaining = timeRemaining;
    this.timecodeLayout = timecodeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML layout params are not resolved against any container,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because attaching here would make inflate
    // return the parent instead of the layout root that bind must receive; the parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.custom_media_controller, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMediaControllerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnClosedCaption;
      ImageView btnClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedCaption == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnZoom;
      ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      // There is no lookup here because the controller layout is the root itself; if the root is
      // not a FrameLayout, the cast throws ClassCastException before the remaining children are
      // searched.
      FrameLayout controllerLayout = (FrameLayout) rootView;

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timecodeLayout;
      LinearLayout timecodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timecodeLayout == null) {
        break missingId;
      }

      return new CustomMediaControllerBinding((FrameLayout) rootView, btnClosedCaption, btnMute,
          btnPlay, btnZoom, controllerLayout, exoPosition, exoProgress, timeRemaining,
          timecodeLayout);
    }
    // Example: if btnMute is absent, id still holds R.id.btnMute at the break, and getResourceName
    // turns it into its package:type/entry name, ending in id/btnMute, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
