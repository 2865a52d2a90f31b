/*
 * Declares the data-binding holder for the bookmark list screen: a RecyclerView of bookmark cards,
 * a SwipeRefreshLayout, and a bindable FeedListViewModel variable. A subclass supplies
 * setViewmodel and the binding work. The static inflate and bind methods here resolve the layout
 * through ViewDataBinding, with either an explicit binding component or DataBindingUtil's default.
 * The overloads without a component forward to the ones that take one, so each shape of call
 * shares one inflation path.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ap.philly.R;
import com.ap.philly.kt.ui.FeedListViewModel;

public abstract class FragmentBookmarkListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookmarkCardList;

  @NonNull
  public final SwipeRefreshLayout swipefreshBookmark;

  /**
   * Read back by getViewmodel, and stays null until a subclass's setViewmodel stores a model in
   * it.
   */
  @Bindable
  protected FeedListViewModel mViewmodel;

  protected FragmentBookmarkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bookmarkCardList, SwipeRefreshLayout swipefreshBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkCardList = bookmarkCardList;
    this.swipefreshBookmark = swipefreshBookmark;
  }

  public abstract void setViewmodel(@Nullable FeedListViewModel viewmodel);

  @Nullable
  public FeedListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookmarkListBinding>inflateInternal(inflater, R.layout.fragment_bookmark_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, by delegating to the component overload,
   * which passes a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookmarkListBinding>inflateInternal(inflater, R.layout.fragment_bookmark_list, null, false, component);
  }

  /**
   * Binds an already inflated view by passing it, with the fragment_bookmark_list layout id, to
   * ViewDataBinding.bind and casting the result to this type.
   */
  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookmarkListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBookmarkListBinding)bind(component, view, R.layout.fragment_bookmark_list);
  }
}
