/*
 * Binds the view_publication_menu_item layout to its RelativeLayout root and its single TextView,
 * publicationItemTv. inflate creates the root, attaches it if asked and passes it to bind, which
 * requires that text view to exist.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewPublicationMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView publicationItemTv;

  private ViewPublicationMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView publicationItemTv) {
    this.rootView = rootView;
    this.publicationItemTv = publicationItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView after inflation makes attaching an explicit step, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.view_publication_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicationMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, a break can come only from publication_item_tv, so the error
    // always names that id, and the root is cast only after that child is found.
    missingId: {
      id = R.id.publication_item_tv;
      TextView publicationItemTv = ViewBindings.findChildViewById(rootView, id);
      if (publicationItemTv == null) {
        break missingId;
      }

      return new ViewPublicationMenuItemBinding((RelativeLayout) rootView, publicationItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
