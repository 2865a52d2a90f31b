/*
 * Binds the view_publication_list layout to its ListView and title TextView, and its
 * RelativeLayout root also serves as publicationLayout. inflate produces the root and hands it to
 * bind, which checks both children by id and throws a NullPointerException carrying the missing
 * id's resource name when either is absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewPublicationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout publicationLayout;

  @NonNull
  public final ListView publicationLv;

  @NonNull
  public final TextView publicationTitle;

  private ViewPublicationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout publicationLayout, @NonNull ListView publicationLv,
      @NonNull TextView publicationTitle) {
    this.rootView = rootView;
    this.publicationLayout = publicationLayout;
    this.publicationLv = publicationLv;
    this.publicationTitle = publicationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets inflation size the root for that parent
    // while the method still returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.view_publication_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs inside the labelled block before any id is assigned, and it needs no id
      // because a wrong root type throws ClassCastException instead of breaking out.
      RelativeLayout publicationLayout = (RelativeLayout) rootView;

      // If the list is missing, id stays R.id.publication_lv and the title lookup never runs.
      id = R.id.publication_lv;
      ListView publicationLv = ViewBindings.findChildViewById(rootView, id);
      if (publicationLv == null) {
        break missingId;
      }

      id = R.id.publication_title;
      TextView publicationTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicationTitle == null) {
        break missingId;
      }

      return new ViewPublicationListBinding((RelativeLayout) rootView, publicationLayout,
          publicationLv, publicationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
