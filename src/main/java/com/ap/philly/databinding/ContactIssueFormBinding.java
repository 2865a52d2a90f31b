/*
 * Binds the contact_issue_form layout, a scrolling root whose tree includes two sub-layouts that
 * get their own bindings. inflate creates the tree and calls bind. bind searches the root for each
 * required view in a fixed order. For the two included sub-layouts it locates the sub-root by id
 * and passes it to that sub-layout's own bind. The resulting binding exposes plain views and the
 * two nested binding objects side by side.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds direct views and two nested bindings, so callers reach the inner form views through
 * contactForm and articleLimitForm rather than through fields of this class.
 */
public final class ContactIssueFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A binding for the included article-limit sub-layout, created by its own bind from the view
   * found under article_limit_form.
   */
  @NonNull
  public final ArticleLimitFormBinding articleLimitForm;

  @NonNull
  public final LinearLayout cancelSubscriptionLayout;

  @NonNull
  public final TextView cancelSubscriptionTextView;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final CheckedTextView checkedTextView;

  /**
   * A nested ContactFormBinding, so its edit texts and error labels are reached through this
   * field, for example contactForm.edtEmail.
   */
  @NonNull
  public final ContactFormBinding contactForm;

  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final TextView manageSubscriptionTextView;

  @NonNull
  public final View toolbarBorder;

  private ContactIssueFormBinding(@NonNull NestedScrollView rootView, @NonNull AppBarLayout appbar,
      @NonNull ArticleLimitFormBinding articleLimitForm,
      @NonNull LinearLayout cancelSubscriptionLayout,
      @NonNull TextView cancelSubscriptionTextView, @NonNull LinearLayout checkboxLayout,
      @NonNull CheckedTextView checkedTextView, @NonNull ContactFormBinding contactForm,
      @NonNull CoordinatorLayout customDialog, @NonNull TextView manageSubscriptionTextView,
      @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.articleLimitForm = articleLimitForm;
    this.cancelSubscriptionLayout = cancelSubscriptionLayout;
    this.cancelSubscriptionTextView = cancelSubscriptionTextView;
    this.checkboxLayout = checkboxLayout;
    this.checkedTextView = checkedTextView;
    this.contactForm = contactForm;
    this.customDialog = customDialog;
    this.manageSubscriptionTextView = manageSubscriptionTextView;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind received, which is also the object inflate attached
    // to a parent when asked.
    return rootView;
  }

  @NonNull
  public static ContactIssueFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactIssueFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated scroll view itself rather than the
    // parent; attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_issue_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactIssueFormBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out here with id still set to that view's id, skipping
    // the remaining searches and the constructor.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.article_limit_form;
      View articleLimitForm = ViewBindings.findChildViewById(rootView, id);
      if (articleLimitForm == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so a missing view inside the
      // sub-layout fails here, before the later outer lookups run.
      ArticleLimitFormBinding binding_articleLimitForm = ArticleLimitFormBinding.bind(articleLimitForm);

      id = R.id.cancelSubscriptionLayout;
      LinearLayout cancelSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.cancelSubscriptionTextView;
      TextView cancelSubscriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionTextView == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.checkedTextView;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = R.id.contact_form;
      View contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }
      // ContactFormBinding.bind throws its own NullPointerException naming the missing inner id,
      // for example edtEmail. So this class's message is not the one reported when the fault is
      // inside the included form.
      ContactFormBinding binding_contactForm = ContactFormBinding.bind(contactForm);

      id = R.id.customDialog;
      CoordinatorLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionTextView;
      TextView manageSubscriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      // toolbar_border is kept as a plain View because only its presence is required, not a
      // specific widget type.
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child has been found. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new ContactIssueFormBinding((NestedScrollView) rootView, appbar,
          binding_articleLimitForm, cancelSubscriptionLayout, cancelSubscriptionTextView,
          checkboxLayout, checkedTextView, binding_contactForm, customDialog,
          manageSubscriptionTextView, toolbarBorder);
    }
    // Reached only through a break, so id always names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
