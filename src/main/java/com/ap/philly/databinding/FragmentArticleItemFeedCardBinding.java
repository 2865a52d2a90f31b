/*
 * Binds the inflated article feed card layout, a LinearLayout root holding a RecyclerView, to
 * typed fields. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which looks up the list child and builds
 * a holder whose fields are all final.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class FragmentArticleItemFeedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself to LinearLayout for this
   * field, so the group is the root and not a child of it.
   */
  @NonNull
  public final LinearLayout articleFeedGroup;

  @NonNull
  public final RecyclerView articleFeedList;

  private FragmentArticleItemFeedCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleFeedGroup, @NonNull RecyclerView articleFeedList) {
    this.rootView = rootView;
    this.articleFeedGroup = articleFeedGroup;
    this.articleFeedList = articleFeedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleItemFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleItemFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params apply without adding the
    // view; the view is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_item_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleItemFeedCardBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.article_feed_list;
        RecyclerView articleFeedList = ViewBindings.findChildViewById(rootView, id);
          if (articleFeedList != null) {
            LinearLayout articleFeedGroup = (LinearLayout) rootView;
            return new FragmentArticleItemFeedCardBinding((LinearLayout) rootView, articleFeedGroup,
                articleFeedList);
          }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
