/*
 * Gives typed access to the views of the news_letter_signup layout: an email field, a clear image,
 * a sign-up button, a header, a description and error and success texts. inflate builds the tree
 * and hands the root to bind, which looks up eight children by ID in a fixed order and throws on
 * the first one absent. The root is stored twice, as rootView and as layoutContainer.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class NewsLetterSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final LinearLayout layoutContainInputField;

  /**
   * Same object as rootView and getRoot, because bind takes it from the root itself rather than
   * from a child search.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView newsLetterDesc;

  @NonNull
  public final TextView newsLetterHeader;

  @NonNull
  public final MaterialButton signUpBtn;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtSuccess;

  private NewsLetterSignupBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImage,
      @NonNull EditText emailEdt, @NonNull LinearLayout layoutContainInputField,
      @NonNull LinearLayout layoutContainer, @NonNull TextView newsLetterDesc,
      @NonNull TextView newsLetterHeader, @NonNull MaterialButton signUpBtn,
      @NonNull TextView txtError, @NonNull TextView txtSuccess) {
    this.rootView = rootView;
    this.clearImage = clearImage;
    this.emailEdt = emailEdt;
    this.layoutContainInputField = layoutContainInputField;
    this.layoutContainer = layoutContainer;
    this.newsLetterDesc = newsLetterDesc;
    this.newsLetterHeader = newsLetterHeader;
    this.signUpBtn = signUpBtn;
    this.txtError = txtError;
    this.txtSuccess = txtSuccess;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLetterSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLetterSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params; when attachToParent
    // is true the view is added by addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.news_letter_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLetterSignupBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so that after a break it identifies the absent view for the
    // error message.
    int id;
    missingId: {
      id = R.id.clearImage;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.emailEdt;
      EditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.layoutContainInputField;
      LinearLayout layoutContainInputField = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainInputField == null) {
        break missingId;
      }

      // Not searched by ID: the container is the root itself, cast to LinearLayout; a root of
      // another type throws ClassCastException here, before newsLetterDesc is searched.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.newsLetterDesc;
      TextView newsLetterDesc = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterDesc == null) {
        break missingId;
      }

      id = R.id.newsLetterHeader;
      TextView newsLetterHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterHeader == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      // The lookup is generic, so a view with this ID that is not a MaterialButton fails with
      // ClassCastException on assignment rather than taking the null path.
      MaterialButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtSuccess;
      TextView txtSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccess == null) {
        break missingId;
      }

      return new NewsLetterSignupBinding((LinearLayout) rootView, clearImage, emailEdt,
          layoutContainInputField, layoutContainer, newsLetterDesc, newsLetterHeader, signUpBtn,
          txtError, txtSuccess);
    }
    // getResourceName gives the full name of the failed ID in the form package:type/entry, for
    // example one ending in id/txtError, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
