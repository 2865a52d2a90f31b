/*
 * Binds the layout for one sponsored-content item, rooted at a NestedScrollView that also fills
 * the articleScroll field. The inflate overloads create the layout and pass its root to bind. bind
 * looks up eight children in turn, starting with the WebView and continuing through the text
 * views, the image and two plain views, and returns the holder only if all of them exist. A
 * missing view ends the lookups at once and raises a NullPointerException carrying that view's
 * resource name.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ActivitySponsoredContentItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView articleDetail;

  /**
   * Same object as rootView, taken from the root cast in bind rather than found by id.
   */
  @NonNull
  public final NestedScrollView articleScroll;

  @NonNull
  public final TextView detailBy;

  @NonNull
  public final TextView detailByLine;

  @NonNull
  public final TextView detailHeadline;

  @NonNull
  public final View detailHeadlineBanner;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView detailSection;

  @NonNull
  public final View lineView;

  private ActivitySponsoredContentItemBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView articleDetail, @NonNull NestedScrollView articleScroll,
      @NonNull TextView detailBy, @NonNull TextView detailByLine, @NonNull TextView detailHeadline,
      @NonNull View detailHeadlineBanner, @NonNull ImageView detailImage,
      @NonNull TextView detailSection, @NonNull View lineView) {
    this.rootView = rootView;
    this.articleDetail = articleDetail;
    this.articleScroll = articleScroll;
    this.detailBy = detailBy;
    this.detailByLine = detailByLine;
    this.detailHeadline = detailHeadline;
    this.detailHeadlineBanner = detailHeadlineBanner;
    this.detailImage = detailImage;
    this.detailSection = detailSection;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsoredContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsoredContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater; passing true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sponsored_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsoredContentItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.articleDetail;
      WebView articleDetail = ViewBindings.findChildViewById(rootView, id);
      if (articleDetail == null) {
        break missingId;
      }

      // The cast is placed after the articleDetail check: a root lacking articleDetail reports
      // that id, while a root of the wrong type that has it fails here with ClassCastException.
      NestedScrollView articleScroll = (NestedScrollView) rootView;

      id = R.id.detailBy;
      TextView detailBy = ViewBindings.findChildViewById(rootView, id);
      if (detailBy == null) {
        break missingId;
      }

      id = R.id.detailByLine;
      TextView detailByLine = ViewBindings.findChildViewById(rootView, id);
      if (detailByLine == null) {
        break missingId;
      }

      id = R.id.detailHeadline;
      TextView detailHeadline = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadline == null) {
        break missingId;
      }

      id = R.id.detailHeadlineBanner;
      View detailHeadlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadlineBanner == null) {
        break missingId;
      }

      id = R.id.detailImage;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.detailSection;
      TextView detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }

      // This is the last lookup, so it is reached only when the seven earlier views were found.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ActivitySponsoredContentItemBinding((NestedScrollView) rootView, articleDetail,
          articleScroll, detailBy, detailByLine, detailHeadline, detailHeadlineBanner, detailImage,
          detailSection, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
