/*
 * Binds a layout that is inflated straight into an existing parent, and that parent becomes the
 * binding's root. inflate adds the layout's views to parent and then binds parent, so getRoot
 * returns the container the caller supplied rather than a view of this layout. bind requires five
 * views by ID and stops at the first missing one, reporting it in a NullPointerException.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class SearchItemGroupBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout searchGroup;

  @NonNull
  public final LinearLayout searchLayout;

  private SearchItemGroupBinding(@NonNull View rootView, @NonNull ImageView backButton,
      @NonNull ImageView clearTextButton, @NonNull EditText searchEditText,
      @NonNull RelativeLayout searchGroup, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearTextButton = clearTextButton;
    this.searchEditText = searchEditText;
    this.searchGroup = searchGroup;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: this layout can only be inflated into a parent.
   */
  @NonNull
  public static SearchItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so a null parent is rejected here
    // with a named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views because parent is non-null; its return value is
    // ignored, and parent is bound instead.
    inflater.inflate(R.layout.search_item_group, parent);
    // bind searches all of parent's descendants, so if parent already holds a view with one of
    // these IDs, that view may be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static SearchItemGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_group;
      RelativeLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new SearchItemGroupBinding(rootView, backButton, clearTextButton, searchEditText,
          searchGroup, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
