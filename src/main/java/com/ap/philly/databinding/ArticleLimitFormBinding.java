/*
 * Binds the article-limit form layout, a LinearLayout root that also fills the
 * articleLimitNotSubscriber field. Its children are text views for an info line, an email prefix
 * and suffix inside a ConstraintLayout, a price and a time. The inflate overloads create the
 * layout and hand its root to bind. bind looks up six children by id in order and returns the
 * holder only if each one exists. The first absent view ends the lookups and raises a
 * NullPointerException carrying its resource name.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ArticleLimitFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleLimitInfo;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout articleLimitNotSubscriber;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final TextView emailPrefix;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  private ArticleLimitFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleLimitInfo, @NonNull LinearLayout articleLimitNotSubscriber,
      @NonNull ConstraintLayout emailLayout, @NonNull TextView emailPrefix,
      @NonNull TextView emailSuffix, @NonNull TextView priceTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.articleLimitInfo = articleLimitInfo;
    this.articleLimitNotSubscriber = articleLimitNotSubscriber;
    this.emailLayout = emailLayout;
    this.emailPrefix = emailPrefix;
    this.emailSuffix = emailSuffix;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleLimitFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleLimitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it when attachToParent is true,
    // which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.article_limit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleLimitFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleLimitInfo;
      TextView articleLimitInfo = ViewBindings.findChildViewById(rootView, id);
      if (articleLimitInfo == null) {
        break missingId;
      }

      // The cast comes after the articleLimitInfo check, so a root missing that view reports the
      // missing id first; a root of another type that has it fails here with ClassCastException.
      LinearLayout articleLimitNotSubscriber = (LinearLayout) rootView;

      id = R.id.email_layout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // email_prefix and email_suffix are looked up from the root, not from emailLayout, so they
      // are found anywhere under the root.
      id = R.id.email_prefix;
      TextView emailPrefix = ViewBindings.findChildViewById(rootView, id);
      if (emailPrefix == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = ViewBindings.findChildViewById(rootView, id);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ArticleLimitFormBinding((LinearLayout) rootView, articleLimitInfo,
          articleLimitNotSubscriber, emailLayout, emailPrefix, emailSuffix, priceTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
