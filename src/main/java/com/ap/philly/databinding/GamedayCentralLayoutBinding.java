/*
 * Binds the LinearLayout root of R.layout.gameday_central_layout and four of its child views to
 * typed fields. The root is stored twice, as rootView and as gameCenterLayout. inflate builds the
 * tree and passes its root to bind. bind casts the root, then looks up each child by id. It either
 * returns a binding whose fields are all non-null or throws, naming the first id it failed to
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class GamedayCentralLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameCenterLayout;

  @NonNull
  public final ImageView gameDayLogo;

  @NonNull
  public final ImageView inqLogo;

  @NonNull
  public final TextView presentedByTxt;

  @NonNull
  public final ImageView xfinityImg;

  /**
   * bind passes the same root object as both rootView and gameCenterLayout, so the two fields
   * always refer to one view.
   */
  private GamedayCentralLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameCenterLayout, @NonNull ImageView gameDayLogo,
      @NonNull ImageView inqLogo, @NonNull TextView presentedByTxt, @NonNull ImageView xfinityImg) {
    this.rootView = rootView;
    this.gameCenterLayout = gameCenterLayout;
    this.gameDayLogo = gameDayLogo;
    this.inqLogo = inqLogo;
    this.presentedByTxt = presentedByTxt;
    this.xfinityImg = xfinityImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamedayCentralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamedayCentralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the root's layout parameters. Attaching is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gameday_central_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when every child is present. It has to be taken directly because
   * findChildViewById searches only the root's descendants, never the root itself.
   */
  @NonNull
  public static GamedayCentralLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the game center layout.
    LinearLayout gameCenterLayout = (LinearLayout) rootView;

    int id;
    // A break leaves id holding the failed lookup's id; for example, a missing inqLogo skips the
    // two later lookups and is the id reported.
    missingId: {
      id = R.id.gameDayLogo;
      ImageView gameDayLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameDayLogo == null) {
        break missingId;
      }

      id = R.id.inqLogo;
      ImageView inqLogo = ViewBindings.findChildViewById(rootView, id);
      if (inqLogo == null) {
        break missingId;
      }

      id = R.id.presentedByTxt;
      TextView presentedByTxt = ViewBindings.findChildViewById(rootView, id);
      if (presentedByTxt == null) {
        break missingId;
      }

      id = R.id.xfinityImg;
      ImageView xfinityImg = ViewBindings.findChildViewById(rootView, id);
      if (xfinityImg == null) {
        break missingId;
      }

      return new GamedayCentralLayoutBinding((LinearLayout) rootView, gameCenterLayout, gameDayLogo,
          inqLogo, presentedByTxt, xfinityImg);
    }
    // The message carries the full package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
