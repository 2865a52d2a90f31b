/*
 * Binds the rating prompt layout, whose RelativeLayout root holds a message, a selection row, and
 * positive and negative text choices. Both inflate overloads end in bind, which resolves the four
 * children in order and constructs the binding only when all of them are present. Otherwise bind
 * throws, naming the first id it could not find.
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

public final class LayoutRatingModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnSelections;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * Only bind calls this. tvMessage, tvNegative and tvPositive are all TextViews, so their
   * argument order in bind is what keeps each field pointing at the right view.
   */
  private LayoutRatingModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lnSelections, @NonNull TextView tvMessage, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.lnSelections = lnSelections;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the root. Attachment happens only through
    // addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_rating_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingModuleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_negative is absent, ln_selections and tv_message are found, id is set to
    // tv_negative, and the null check breaks. tv_positive is never searched, so the exception
    // names tv_negative.
    missingId: {
      id = R.id.ln_selections;
      LinearLayout lnSelections = ViewBindings.findChildViewById(rootView, id);
      if (lnSelections == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a different root
      // type throws ClassCastException rather than the missing-view error.
      return new LayoutRatingModuleBinding((RelativeLayout) rootView, lnSelections, tvMessage,
          tvNegative, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
