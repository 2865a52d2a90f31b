/*
 * Defines the public data binding type for the bookmark card layout. It holds the five card views
 * and a bindable Article variable. The static inflate and bind methods build bindings through
 * ViewDataBinding, which produces the concrete subclass. The overloads without a component pass
 * the default component from DataBindingUtil.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ap.philly.R;
import com.ap.philly.model.feedItems.Article;

public abstract class ViewBookmarkCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bookmarkActionIc;

  @NonNull
  public final AppCompatCheckBox bookmarkCheckbox;

  @NonNull
  public final TextView bookmarkDate;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final CardView cardViewBookmark;

  /**
   * Holds the article set through setItemData, and getItemData returns it. It may be null.
   */
  @Bindable
  protected Article mItemData;

  protected ViewBookmarkCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bookmarkActionIc, AppCompatCheckBox bookmarkCheckbox, TextView bookmarkDate,
      TextView bookmarkTitle, CardView cardViewBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkActionIc = bookmarkActionIc;
    this.bookmarkCheckbox = bookmarkCheckbox;
    this.bookmarkDate = bookmarkDate;
    this.bookmarkTitle = bookmarkTitle;
    this.cardViewBookmark = cardViewBookmark;
  }

  /**
   * Left abstract so the concrete binding decides how the article is stored and whether views
   * change.
   */
  public abstract void setItemData(@Nullable Article itemData);

  @Nullable
  public Article getItemData() {
    return mItemData;
  }

  @NonNull
  public static ViewBookmarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookmarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the bookmark card layout and returns a binding for its root. The
    // cast relies on that layout's binding being a subclass of this class.
    return ViewDataBinding.<ViewBookmarkCardBinding>inflateInternal(inflater, R.layout.view_bookmark_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookmarkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookmarkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBookmarkCardBinding>inflateInternal(inflater, R.layout.view_bookmark_card, null, false, component);
  }

  @NonNull
  public static ViewBookmarkCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ViewBookmarkCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked @Nullable because ViewDataBinding.bind may yield no binding. The cast assumes the
    // view was inflated from the bookmark card layout.
    return (ViewBookmarkCardBinding)bind(component, view, R.layout.view_bookmark_card);
  }
}
