/*
 * Binds the views of the author item layout, whose root is a LinearLayout, to typed fields.
 * Inflating always ends in bind. bind resolves twelve child views by id, in a fixed order, and
 * throws naming the first one it cannot find. No field refers back to the root besides rootView.
 * The cast on the root comes only after every lookup has succeeded.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewAuthorItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view, which must therefore be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorInfo;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView bio;

  /**
   * A CardView found as a child by id, unlike the card bindings where the CardView is the root
   * itself.
   */
  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView email;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView profileAbbreviation;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout signoffLayout;

  @NonNull
  public final LinearLayout socialGroup;

  @NonNull
  public final ImageView twitter;

  private ViewAuthorItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout authorInfo,
      @NonNull TextView authorName, @NonNull TextView bio, @NonNull CardView cardViewImage,
      @NonNull ImageView email, @NonNull ImageView instagram, @NonNull View lineDivider,
      @NonNull TextView profileAbbreviation, @NonNull ImageView profileImage,
      @NonNull LinearLayout signoffLayout, @NonNull LinearLayout socialGroup,
      @NonNull ImageView twitter) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.authorName = authorName;
    this.bio = bio;
    this.cardViewImage = cardViewImage;
    this.email = email;
    this.instagram = instagram;
    this.lineDivider = lineDivider;
    this.profileAbbreviation = profileAbbreviation;
    this.profileImage = profileImage;
    this.signoffLayout = signoffLayout;
    this.socialGroup = socialGroup;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item is inflated with no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params. The view is added by hand below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_author_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one aborts the binding.
    int id;
    // Every lookup that comes back null breaks to the throw below, leaving id set to the view that
    // was missing. Example: with authorInfo, authorName and bio present but cardViewImage absent,
    // the reported id is R.id.cardViewImage.
    missingId: {
      id = R.id.authorInfo;
      LinearLayout authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.email;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.profileAbbreviation;
      TextView profileAbbreviation = ViewBindings.findChildViewById(rootView, id);
      if (profileAbbreviation == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.signoff_layout;
      LinearLayout signoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (signoffLayout == null) {
        break missingId;
      }

      id = R.id.social_group;
      LinearLayout socialGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialGroup == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all twelve lookups have succeeded.
      return new ViewAuthorItemBinding((LinearLayout) rootView, authorInfo, authorName, bio,
          cardViewImage, email, instagram, lineDivider, profileAbbreviation, profileImage,
          signoffLayout, socialGroup, twitter);
    }
    // Reached only by a break. getResourceName gives the full name of the missing id for the
    // message, and throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
