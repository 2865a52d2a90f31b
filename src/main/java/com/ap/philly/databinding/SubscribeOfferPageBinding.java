/*
 * Binds the subscribe offer page to three nested bindings: the authed and unauthed payment-success
 * views and the offer view. inflate creates the layout without attaching it, optionally adds it to
 * a parent, then calls bind. bind finds each nested root by id in a fixed order, wraps it in its
 * binding and builds the page binding only when all three exist. A missing id ends in a
 * NullPointerException naming that id.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class SubscribeOfferPageBinding implements ViewBinding {

  private final View rootView;

  public final ViewPaymentSuccessAuthedBinding viewPaymentSuccessAuthed;

  public final ViewPaymentSuccessUnauthedBinding viewPaymentSuccessUnauthed;

  public final ViewSubscribeOfferBinding viewSubscribeOffer;

  private SubscribeOfferPageBinding(View rootView,
      ViewPaymentSuccessAuthedBinding viewPaymentSuccessAuthed,
      ViewPaymentSuccessUnauthedBinding viewPaymentSuccessUnauthed,
      ViewSubscribeOfferBinding viewSubscribeOffer) {
    this.rootView = rootView;
    this.viewPaymentSuccessAuthed = viewPaymentSuccessAuthed;
    this.viewPaymentSuccessUnauthed = viewPaymentSuccessUnauthed;
    this.viewSubscribeOffer = viewSubscribeOffer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeOfferPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeOfferPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned root equal to the inflated
    // view itself; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.subscribe_offer_page, parent, false);
    // attachToParent true with a null parent would throw NullPointerException at addView, so
    // callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeOfferPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run authed, unauthed, then offer. Each nested bind happens before the next lookup,
    // so with the unauthed view missing the authed binding is already built but dropped, and the
    // error names viewPaymentSuccessUnauthed.
    missingId: {
      id = R.id.viewPaymentSuccessAuthed;
      View viewPaymentSuccessAuthed = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSuccessAuthed == null) {
        break missingId;
      }
      ViewPaymentSuccessAuthedBinding binding_viewPaymentSuccessAuthed = ViewPaymentSuccessAuthedBinding.bind(viewPaymentSuccessAuthed);

      id = R.id.viewPaymentSuccessUnauthed;
      View viewPaymentSuccessUnauthed = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSuccessUnauthed == null) {
        break missingId;
      }
      ViewPaymentSuccessUnauthedBinding binding_viewPaymentSuccessUnauthed = ViewPaymentSuccessUnauthedBinding.bind(viewPaymentSuccessUnauthed);

      id = R.id.viewSubscribeOffer;
      View viewSubscribeOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeOffer == null) {
        break missingId;
      }
      ViewSubscribeOfferBinding binding_viewSubscribeOffer = ViewSubscribeOfferBinding.bind(viewSubscribeOffer);

      return new SubscribeOfferPageBinding(rootView, binding_viewPaymentSuccessAuthed,
          binding_viewPaymentSuccessUnauthed, binding_viewSubscribeOffer);
    }
    // getResourceName maps the last id assigned before the break to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
