/*
 * Binds the custom_homefeed_toggle layout, a LinearLayout with two radio-button rows, their texts
 * and containers, and a settings image. inflate builds the tree and hands the root to bind. bind
 * first makes one optional lookup and then eight required ones in a fixed order. The binding is
 * built only if every required view exists; otherwise bind throws naming the first missing id.
 * Callers must check iconHeader for null, while every other field is guaranteed non-null.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class CustomHomefeedToggleBinding implements ViewBinding {
  /**
   * The inflated root, the same object exposed as customHomeFeedToggle.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customHomeFeedToggle;

  /**
   * The one field that may be null: it holds whatever the optional lookup in bind found, and bind
   * does not fail when that view is absent.
   */
  @Nullable
  public final View iconHeader;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RelativeLayout manageMyNewsRL;

  @NonNull
  public final RelativeLayout myNewsRL;

  @NonNull
  public final TextView myNewsTv;

  /**
   * Found by its own id, with no link to radioBtnMyNews made in this class, so any
   * exclusive-selection behaviour must come from the layout or the caller.
   */
  @NonNull
  public final RadioButton radioBtnLatestHeadlines;

  @NonNull
  public final RadioButton radioBtnMyNews;

  @NonNull
  public final RelativeLayout seeHeadLinesRL;

  @NonNull
  public final TextView seeLatestHeadlinesTv;

  private CustomHomefeedToggleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customHomeFeedToggle, @Nullable View iconHeader,
      @NonNull ImageView imgSetting, @NonNull RelativeLayout manageMyNewsRL,
      @NonNull RelativeLayout myNewsRL, @NonNull TextView myNewsTv,
      @NonNull RadioButton radioBtnLatestHeadlines, @NonNull RadioButton radioBtnMyNews,
      @NonNull RelativeLayout seeHeadLinesRL, @NonNull TextView seeLatestHeadlinesTv) {
    this.rootView = rootView;
    this.customHomeFeedToggle = customHomeFeedToggle;
    this.iconHeader = iconHeader;
    this.imgSetting = imgSetting;
    this.manageMyNewsRL = manageMyNewsRL;
    this.myNewsRL = myNewsRL;
    this.myNewsTv = myNewsTv;
    this.radioBtnLatestHeadlines = radioBtnLatestHeadlines;
    this.radioBtnMyNews = radioBtnMyNews;
    this.seeHeadLinesRL = seeHeadLinesRL;
    this.seeLatestHeadlinesTv = seeLatestHeadlinesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomefeedToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the tree is detached when returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomefeedToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than the parent, which
    // keeps bind working on the correct view. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_homefeed_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomefeedToggleBinding bind(@NonNull View rootView) {
    // The toggle container is the root itself. It is cast, not searched for, and a root of another
    // type throws ClassCastException before any lookup.
    LinearLayout customHomeFeedToggle = (LinearLayout) rootView;

    // The header icon is optional in this layout.
    View iconHeader = ViewBindings.findChildViewById(rootView, R.id.iconHeader);

    // The optional lookup above never touches id, so the error path only ever reports one of the
    // eight required views.
    int id;
    missingId: {
      // Required lookups start here in field order. If both myNewsTv and seeLatestHeadlinesTv are
      // missing, the message names myNewsTv.
      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.manageMyNewsRL;
      RelativeLayout manageMyNewsRL = ViewBindings.findChildViewById(rootView, id);
      if (manageMyNewsRL == null) {
        break missingId;
      }

      id = R.id.myNewsRL;
      RelativeLayout myNewsRL = ViewBindings.findChildViewById(rootView, id);
      if (myNewsRL == null) {
        break missingId;
      }

      id = R.id.myNewsTv;
      TextView myNewsTv = ViewBindings.findChildViewById(rootView, id);
      if (myNewsTv == null) {
        break missingId;
      }

      id = R.id.radioBtnLatestHeadlines;
      RadioButton radioBtnLatestHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnLatestHeadlines == null) {
        break missingId;
      }

      id = R.id.radioBtnMyNews;
      RadioButton radioBtnMyNews = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMyNews == null) {
        break missingId;
      }

      id = R.id.seeHeadLinesRL;
      RelativeLayout seeHeadLinesRL = ViewBindings.findChildViewById(rootView, id);
      if (seeHeadLinesRL == null) {
        break missingId;
      }

      id = R.id.seeLatestHeadlinesTv;
      TextView seeLatestHeadlinesTv = ViewBindings.findChildViewById(rootView, id);
      if (seeLatestHeadlinesTv == null) {
        break missingId;
      }

      // rootView and customHomeFeedToggle receive the same object, while iconHeader is passed
      // through even when it is null.
      return new CustomHomefeedToggleBinding((LinearLayout) rootView, customHomeFeedToggle,
          iconHeader, imgSetting, manageMyNewsRL, myNewsRL, myNewsTv, radioBtnLatestHeadlines,
          radioBtnMyNews, seeHeadLinesRL, seeLatestHeadlinesTv);
    }
    // Reached only after a break, so id holds the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
