/*
 * Holds direct references to every required view of the scoreboard item layout, so callers can
 * read and update them without repeated ID lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind resolves each child by ID in a fixed order, wraps the
 * gameCenterInclude subtree in its own GamedayCentralLayoutBinding, and passes everything to the
 * private constructor. A binding exists only once every lookup has succeeded; the first absent ID
 * aborts with a NullPointerException that names it. All fields are final, so one binding stays
 * tied to one inflated tree.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and holds a non-null view once construction finishes.
 */
public final class ScoreboardItemLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; getRoot returns it, and layoutContainer
   * refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blinkDotText;

  @NonNull
  public final View bottomLineDivider;

  @NonNull
  public final View bottomVerticalLine;

  @NonNull
  public final RelativeLayout callOutLayout;

  @NonNull
  public final View centerVerticalLine;

  /**
   * Declared as HtmlTextView rather than TextView, so the view found at this ID in bind must be of
   * that type, or the assignment throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView editorialContent;

  @NonNull
  public final TextView editorialTitle;

  /**
   * A nested binding rather than a View: bind finds only the included subtree's root and lets
   * GamedayCentralLayoutBinding resolve that subtree's own children.
   */
  @NonNull
  public final GamedayCentralLayoutBinding gameCenterInclude;

  @NonNull
  public final ImageView gamePhoto;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView imgTeam1;

  @NonNull
  public final ImageView imgTeam2;

  /**
   * Not looked up by ID; bind assigns the root itself, so this is the same LinearLayout that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout liveBlogLayout;

  @NonNull
  public final TextView liveBlogText;

  @NonNull
  public final RelativeLayout matchInfo;

  @NonNull
  public final TextView nameTeam1;

  @NonNull
  public final TextView nameTeam2;

  @NonNull
  public final TextView recordTeam1;

  @NonNull
  public final TextView recordTeam2;

  @NonNull
  public final TextView scoreBoardLabel;

  @NonNull
  public final TextView scoreBoardResumeTime;


  @NonNull
  public final TextView scoreBoardStatus;

  @NonNull
  public final LinearLayout scoreBoardStatusLayout;

  @NonNull
  public final TextView scoreBoardStatusSubText;

  @NonNull
  public final TextView scoreBoardStatusText;

  @NonNull
  public final TextView scorePlaying;

  @NonNull
  public final LinearLayout scorePlayingLayout;

  @NonNull
  public final TextView scoreTeam1;

  @NonNull
  public final TextView scoreTeam2;

  @NonNull
  public final TextView scoreTime;

  @NonNull
  public final RelativeLayout teamInfo;

  @NonNull
  public final View topHorizontalLine;

  @NonNull
  public final View topLineCallOut;

  @NonNull
  public final View topLineDivider;

  @NonNull
  public final View topVerticalLine;

  /**
   * Only stores the references; all checks happen in bind, its sole caller, so it never receives a
   * null.
   */
  private ScoreboardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blinkDotText, @NonNull View bottomLineDivider,
      @NonNull View bottomVerticalLine, @NonNull RelativeLayout callOutLayout,
      @NonNull View centerVerticalLine, @NonNull HtmlTextView editorialContent,
      @NonNull TextView editorialTitle, @NonNull GamedayCentralLayoutBinding gameCenterInclude,
      @NonNull ImageView gamePhoto, @NonNull RelativeLayout headerLayout, @NonNull ImageView icon,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView imgTeam1,
      @NonNull ImageView imgTeam2, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout liveBlogLayout, @NonNull TextView liveBlogText,
      @NonNull RelativeLayout matchInfo, @NonNull TextView nameTeam1, @NonNull TextView nameTeam2,
      @NonNull TextView recordTeam1, @NonNull TextView recordTeam2, @NonNull TextView scoreBoardLabel,
      @NonNull TextView scoreBoardResumeTime, @NonNull TextView scoreBoardStatus,
      @NonNull LinearLayout scoreBoardStatusLayout, @NonNull TextView scoreBoardStatusSubText,
      @NonNull TextView scoreBoardStatusText, @NonNull TextView scorePlaying,
      @NonNull LinearLayout scorePlayingLayout, @NonNull TextView scoreTeam1,
      @NonNull TextView scoreTeam2, @NonNull TextView scoreTime, @NonNull RelativeLayout teamInfo,
      @NonNull View topHorizontalLine, @NonNull View topLineCallOut, @NonNull View topLineDivider,
      @NonNull View topVerticalLine) {
    this.rootView = rootView;
    this.blinkDotText = blinkDotText;
    this.bottomLineDivider = bottomLineDivider;
    this.bottomVerticalLine = bottomVerticalLine;
    this.callOutLayout = callOutLayout;
    this.centerVerticalLine = centerVerticalLine;
    this.editorialContent = editorialContent;
    this.editorialTitle = editorialTitle;
    this.gameCenterInclude = gameCenterInclude;
    this.gamePhoto = gamePhoto;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.imageContainer = imageContainer;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.layoutContainer = layoutContainer;
    this.liveBlogLayout = liveBlogLayout;
    this.liveBlogText = liveBlogText;
    this.matchInfo = matchInfo;
    this.nameTeam1 = nameTeam1;
    this.nameTeam2 = nameTeam2;
    this.recordTeam1 = recordTeam1;
    this.recordTeam2 = recordTeam2;
    this.scoreBoardLabel = scoreBoardLabel;
    this.scoreBoardResumeTime = scoreBoardResumeTime;
    this.scoreBoardStatus = scoreBoardStatus;
    this.scoreBoardStatusLayout = scoreBoardStatusLayout;
    this.scoreBoardStatusSubText = scoreBoardStatusSubText;
    this.scoreBoardStatusText = scoreBoardStatusText;
    this.scorePlaying = scorePlaying;
    this.scorePlayingLayout = scorePlayingLayout;
    this.scoreTeam1 = scoreTeam1;
    this.scoreTeam2 = scoreTeam2;
    this.scoreTime = scoreTime;
    this.teamInfo = teamInfo;
    this.topHorizontalLine = topHorizontalLine;
    this.topLineCallOut = topLineCallOut;
    this.topLineDivider = topLineDivider;
    this.topVerticalLine = topVerticalLine;
  }

  /**
   * Returns the layout's own top view, never a parent passed to inflate, because inflate binds the
   * inflated view rather than the container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ScoreboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static ScoreboardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent; a given
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.scoreboard_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these IDs, such as a row view being reused, and inflates
   * nothing itself. Lookups run in a fixed order and stop at the first gap, so later views are
   * never checked and the error names only that first missing one.
   */
  @NonNull
  public static ScoreboardItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the constructor call and falls through to the throw; reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.blink_dot_text;
      // findChildViewById searches below rootView, not rootView itself; its result is cast to the
      // variable's type, so a view of another type under this ID throws ClassCastException instead
      // of being reported as missing.
      TextView blinkDotText = ViewBindings.findChildViewById(rootView, id);
      if (blinkDotText == null) {
        break missingId;
      }

      id = R.id.bottomLineDivider;
      View bottomLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDivider == null) {
        break missingId;
      }

      id = R.id.bottom_vertical_line;
      View bottomVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomVerticalLine == null) {
        break missingId;
      }

      id = R.id.callOutLayout;
      RelativeLayout callOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (callOutLayout == null) {
        break missingId;
      }

      id = R.id.center_vertical_line;
      View centerVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (centerVerticalLine == null) {
        break missingId;
      }

      id = R.id.editorialContent;
      HtmlTextView editorialContent = ViewBindings.findChildViewById(rootView, id);
      if (editorialContent == null) {
        break missingId;
      }

      id = R.id.editorialTitle;
      TextView editorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorialTitle == null) {
        break missingId;
      }

      id = R.id.gameCenterInclude;
      // Only the include's root is checked here; its inner views are checked by
      // GamedayCentralLayoutBinding.bind, and any exception it throws propagates out of this
      // method unchanged.
      View gameCenterInclude = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterInclude == null) {
        break missingId;
      }
      GamedayCentralLayoutBinding binding_gameCenterInclude = GamedayCentralLayoutBinding.bind(gameCenterInclude);

      id = R.id.gamePhoto;
      ImageView gamePhoto = ViewBindings.findChildViewById(rootView, id);
      if (gamePhoto == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imgTeam1;
      ImageView imgTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam1 == null) {
        break missingId;
      }

      id = R.id.imgTeam2;
      ImageView imgTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam2 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as layoutContainer. This cast throws
      // ClassCastException if the root is not a LinearLayout, but only after every earlier lookup
      // has passed.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.live_blog_layout;
      LinearLayout liveBlogLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogLayout == null) {
        break missingId;
      }

      id = R.id.live_blog_text;
      TextView liveBlogText = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogText == null) {
        break missingId;
      }

      id = R.id.match_info;
      RelativeLayout matchInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchInfo == null) {
        break missingId;
      }

      id = R.id.nameTeam1;
      TextView nameTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (nameTeam1 == null) {
        break missingId;
      }

      id = R.id.nameTeam2;
      TextView nameTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (nameTeam2 == null) {
        break missingId;
      }

      id = R.id.recordTeam1;
      TextView recordTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (recordTeam1 == null) {
        break missingId;
      }

      id = R.id.recordTeam2;
      TextView recordTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (recordTeam2 == null) {
        break missingId;
      }

      id = R.id.scoreBoardLabel;
      TextView scoreBoardLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardLabel == null) {
        break missingId;
      }

      id = R.id.scoreBoardResumeTime;
      TextView scoreBoardResumeTime = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardResumeTime == null) {
        break missingId;
      }

      id = R.id.scoreBoardStatus;
      TextView scoreBoardStatus = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardStatus == null) {
        break missingId;
      }

      id = R.id.scoreBoardStatusLayout;
      LinearLayout scoreBoardStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardStatusLayout == null) {
        break missingId;
      }

      id = R.id.scoreBoardStatusSubText;
      TextView scoreBoardStatusSubText = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardStatusSubText == null) {
        break missingId;
      }

      id = R.id.scoreBoardStatusText;
      TextView scoreBoardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (scoreBoardStatusText == null) {
        break missingId;
      }

      id = R.id.scorePlaying;
      TextView scorePlaying = ViewBindings.findChildViewById(rootView, id);
      if (scorePlaying == null) {
        break missingId;
      }

      id = R.id.scorePlayingLayout;
      LinearLayout scorePlayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (scorePlayingLayout == null) {
        break missingId;
      }

      id = R.id.scoreTeam1;
      TextView scoreTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreTeam1 == null) {
        break missingId;
      }

      id = R.id.scoreTeam2;
      TextView scoreTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreTeam2 == null) {
        break missingId;
      }

      id = R.id.scoreTime;
      TextView scoreTime = ViewBindings.findChildViewById(rootView, id);
      if (scoreTime == null) {
        break missingId;
      }

      id = R.id.teamInfo;
      RelativeLayout teamInfo = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo == null) {
        break missingId;
      }

      id = R.id.top_horizontal_line;
      View topHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalLine == null) {
        break missingId;
      }

      id = R.id.topLineCallOut;
      View topLineCallOut = ViewBindings.findChildViewById(rootView, id);
      if (topLineCallOut == null) {
        break missingId;
      }

      id = R.id.topLineDivider;
      View topLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (topLineDivider == null) {
        break missingId;
      }

      id = R.id.top_vertical_line;
      View topVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (topVerticalLine == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the private field; both casts yield the same
      // object, so rootView and layoutContainer are identical.
      return new ScoreboardItemLayoutBinding((LinearLayout) rootView, blinkDotText,
          bottomLineDivider, bottomVerticalLine, callOutLayout, centerVerticalLine, editorialContent,
          editorialTitle, binding_gameCenterInclude, gamePhoto, headerLayout, icon,
          imageContainer, imgTeam1, imgTeam2, layoutContainer, liveBlogLayout, liveBlogText,
          matchInfo, nameTeam1, nameTeam2, recordTeam1, recordTeam2, scoreBoardLabel,
          scoreBoardResumeTime, scoreBoardStatus, scoreBoardStatusLayout, scoreBoardStatusSubText,
          scoreBoardStatusText, scorePlaying, scorePlayingLayout, scoreTeam1, scoreTeam2, scoreTime,
          teamInfo, topHorizontalLine, topLineCallOut, topLineDivider, topVerticalLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // blink_dot_text yields a message ending in id/blink_dot_text; an ID unknown to these
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a partly filled binding never reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
