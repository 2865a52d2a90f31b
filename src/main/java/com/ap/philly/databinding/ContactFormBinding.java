/*
 * Wraps the contact_form layout in an object holding a typed reference to each of its views. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks up each required child by id and either builds an instance through the private constructor
 * or throws. Fields are final and set once, so a binding always refers to the tree it was bound
 * to.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ContactFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactFormLayout;

  @NonNull
  public final EditText edtBody;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final LinearLayout emailInputLayout;

  @NonNull
  public final TextView errorBodyTv;

  @NonNull
  public final TextView errorEmailTv;

  /**
   * Private, so bind is the only way to get an instance, and it reaches this line only after every
   * lookup has found a view.
   */
  private ContactFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactFormLayout, @NonNull EditText edtBody,
      @NonNull EditText edtEmail, @NonNull LinearLayout emailInputLayout,
      @NonNull TextView errorBodyTv, @NonNull TextView errorEmailTv) {
    this.rootView = rootView;
    this.contactFormLayout = contactFormLayout;
    this.edtBody = edtBody;
    this.edtEmail = edtEmail;
    this.emailInputLayout = emailInputLayout;
    this.errorBodyTv = errorBodyTv;
    this.errorEmailTv = errorEmailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater use the parent's layout params while
    // still returning the inflated root. Attaching happens on the next lines, so a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // The form layout is the root view itself, so it is cast rather than searched for; a root that
    // is not a LinearLayout throws ClassCastException here.
    LinearLayout contactFormLayout = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view in lookup order.
    missingId: {
      id = R.id.edtBody;
      EditText edtBody = ViewBindings.findChildViewById(rootView, id);
      if (edtBody == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      LinearLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.errorBodyTv;
      TextView errorBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (errorBodyTv == null) {
        break missingId;
      }

      id = R.id.errorEmailTv;
      TextView errorEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailTv == null) {
        break missingId;
      }

      return new ContactFormBinding((LinearLayout) rootView, contactFormLayout, edtBody, edtEmail,
          emailInputLayout, errorBodyTv, errorEmailTv);
    }
    // Converts the numeric id into its resource name so the exception message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
