/*
 * Binds the election screen, a SwipeRefreshLayout root wrapping a WebView. The inflate overloads
 * inflate fragment_election and defer to bind, which requires the webview child and otherwise
 * throws a NullPointerException naming its resource.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class FragmentElectionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once to fill both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipefresh;

  @NonNull
  public final WebView webview;

  private FragmentElectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipefresh, @NonNull WebView webview) {
    this.rootView = rootView;
    this.swipefresh = swipefresh;
    this.webview = webview;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params are used; attaching is a separate step
    // guarded by attachToParent.
    View root = inflater.inflate(R.layout.fragment_election, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectionBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // Only one child is looked up, so a missing webview is the sole way to reach the exception
        // below; a root that is not a SwipeRefreshLayout fails on the cast instead.
        id = R.id.webview;
        WebView webview = ViewBindings.findChildViewById(rootView, id);
          if (webview != null) {
            SwipeRefreshLayout swipefresh = (SwipeRefreshLayout) rootView;

            return new FragmentElectionBinding((SwipeRefreshLayout) rootView, swipefresh, webview);
          }
      }
      String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
