/*
 * Binds the fragment_article_item layout: a LinearLayout root holding an article scroll area,
 * headline, byline, date and section texts, two WebViews, a logo image, a SmoothProgressBar,
 * several layouts, and views typed only as View. For two included layouts, bind finds the
 * include's root by id and delegates to FragmentArticleItemFeedCardBinding and
 * ViewAuthorSignoffBinding, storing those nested bindings instead of raw views. inflate produces a
 * detached root and optionally adds it to a parent. bind then checks 23 ids in field order and
 * throws on the first one missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.Global.SmoothProgressBar;
import com.ap.philly.R;

/**
 * Unlike some bindings in this package, no field here is the root itself: every child, the
 * LinearLayouts included, is looked up by id.
 */
public final class FragmentArticleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleDetail;

  @NonNull
  public final RelativeLayout articleFeedGroupLayout;

  /**
   * Holds the nested binding for the included card layout, so that layout's own children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final FragmentArticleItemFeedCardBinding articleItemFeedCard;

  @NonNull
  public final NestedScrollView articleScroll;

  /**
   * Same arrangement as articleItemFeedCard, here for the included author sign-off layout.
   */
  @NonNull
  public final ViewAuthorSignoffBinding authorSignOffInfo;

  @NonNull
  public final TextView blinkDotText;

  @NonNull
  public final WebView bottomBanner;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final WebView customWebView;

  @NonNull
  public final TextView detailByLine;

  @NonNull
  public final TextView detailDate;

  @NonNull
  public final TextView detailHeadline;

  @NonNull
  public final LinearLayout detailInfo;

  @NonNull
  public final TextView detailSection;

  @NonNull
  public final RelativeLayout featureContainer;

  /**
   * Fields typed as plain View offer only View operations such as visibility and background; the
   * concrete class of these views is never checked.
   */
  @NonNull
  public final View gradientLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearLayoutViewAd;

  @NonNull
  public final View logoBg;

  @NonNull
  public final SmoothProgressBar pbProcessing;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final View topLineView;

  private FragmentArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleDetail,
      @NonNull RelativeLayout articleFeedGroupLayout,
      @NonNull FragmentArticleItemFeedCardBinding articleItemFeedCard,
      @NonNull NestedScrollView articleScroll,
      @NonNull ViewAuthorSignoffBinding authorSignOffInfo, @NonNull TextView blinkDotText,
      @NonNull WebView bottomBanner, @NonNull ImageView bottomLogo,
      @NonNull RelativeLayout cardLayout, @NonNull WebView customWebView,
      @NonNull TextView detailByLine, @NonNull TextView detailDate,
      @NonNull TextView detailHeadline, @NonNull LinearLayout detailInfo,
      @NonNull TextView detailSection, @NonNull RelativeLayout featureContainer,
      @NonNull View gradientLayout, @NonNull View lineView,
      @NonNull LinearLayout linearLayoutViewAd, @NonNull View logoBg,
      @NonNull SmoothProgressBar pbProcessing, @NonNull LinearLayout sectionLayout,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.articleDetail = articleDetail;
    this.articleFeedGroupLayout = articleFeedGroupLayout;
    this.articleItemFeedCard = articleItemFeedCard;
    this.articleScroll = articleScroll;
    this.authorSignOffInfo = authorSignOffInfo;
    this.blinkDotText = blinkDotText;
    this.bottomBanner = bottomBanner;
    this.bottomLogo = bottomLogo;
    this.cardLayout = cardLayout;
    this.customWebView = customWebView;
    this.detailByLine = detailByLine;
    this.detailDate = detailDate;
    this.detailHeadline = detailHeadline;
    this.detailInfo = detailInfo;
    this.detailSection = detailSection;
    this.featureContainer = featureContainer;
    this.gradientLayout = gradientLayout;
    this.lineView = lineView;
    this.linearLayoutViewAd = linearLayoutViewAd;
    this.logoBg = logoBg;
    this.pbProcessing = pbProcessing;
    this.sectionLayout = sectionLayout;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout itself, which bind casts; true would
    // return the parent and make that cast depend on the parent's type.
    View root = inflater.inflate(R.layout.fragment_article_item, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.articleDetail;
      // Each typed lookup casts its generic result, so a view with this id but of a different
      // class throws ClassCastException here, not the missing-view error.
      LinearLayout articleDetail = ViewBindings.findChildViewById(rootView, id);
      if (articleDetail == null) {
        break missingId;
      }

      id = R.id.article_feed_group_layout;
      RelativeLayout articleFeedGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleFeedGroupLayout == null) {
        break missingId;
      }

      id = R.id.article_item_feed_card;
      // This lookup uses plain View, so only existence is checked here; the included layout's own
      // views are checked by the nested bind call below.
      View articleItemFeedCard = ViewBindings.findChildViewById(rootView, id);
      if (articleItemFeedCard == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error, naming an id from the card layout
      // rather than one listed here; in that case the later ids in this method are never checked.
      FragmentArticleItemFeedCardBinding binding_articleItemFeedCard = FragmentArticleItemFeedCardBinding.bind(articleItemFeedCard);

      id = R.id.articleScroll;
      NestedScrollView articleScroll = ViewBindings.findChildViewById(rootView, id);
      if (articleScroll == null) {
        break missingId;
      }

      id = R.id.authorSignOffInfo;
      // Same two-step pattern as the feed card: existence is checked here and the contents in
      // ViewAuthorSignoffBinding.bind.
      View authorSignOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorSignOffInfo == null) {
        break missingId;
      }
      ViewAuthorSignoffBinding binding_authorSignOffInfo = ViewAuthorSignoffBinding.bind(authorSignOffInfo);

      id = R.id.blink_dot_text;
      TextView blinkDotText = ViewBindings.findChildViewById(rootView, id);
      if (blinkDotText == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      WebView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.customWebView;
      WebView customWebView = ViewBindings.findChildViewById(rootView, id);
      if (customWebView == null) {
        break missingId;
      }

      id = R.id.detailByLine;
      TextView detailByLine = ViewBindings.findChildViewById(rootView, id);
      if (detailByLine == null) {
        break missingId;
      }

      id = R.id.detailDate;
      TextView detailDate = ViewBindings.findChildViewById(rootView, id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.detailHeadline;
      TextView detailHeadline = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadline == null) {
        break missingId;
      }

      id = R.id.detailInfo;
      LinearLayout detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.detailSection;
      TextView detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }

      id = R.id.featureContainer;
      RelativeLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.gradientLayout;
      View gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.linear_layout_view_ad;
      LinearLayout linearLayoutViewAd = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutViewAd == null) {
        break missingId;
      }

      id = R.id.logo_bg;
      View logoBg = ViewBindings.findChildViewById(rootView, id);
      if (logoBg == null) {
        break missingId;
      }

      id = R.id.pbProcessing;
      // SmoothProgressBar is a class of this app, so a view with this id of any other progress-bar
      // class fails the cast at this assignment.
      SmoothProgressBar pbProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbProcessing == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // The root cast happens only after all 23 lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout would fail.
      return new FragmentArticleItemBinding((LinearLayout) rootView, articleDetail,
          articleFeedGroupLayout, binding_articleItemFeedCard, articleScroll,
          binding_authorSignOffInfo, blinkDotText, bottomBanner, bottomLogo, cardLayout,
          customWebView, detailByLine, detailDate, detailHeadline, detailInfo, detailSection,
          featureContainer, gradientLayout, lineView, linearLayoutViewAd, logoBg, pbProcessing,
          sectionLayout, topLineView);
    }
    // Example: with detailDate and topLineView both missing, the break at detailDate leaves id as
    // R.id.detailDate, so only that name appears; topLineView is reported only on a later bind,
    // once detailDate exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
