/*
 * Binds the text tool bar: a LinearLayout root holding two ImageButtons, bigA and littleA. inflate
 * optionally attaches the inflated root to a parent and then binds it. bind finds both buttons by
 * id and uses the root itself as the tools field.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class TextToolBinding implements ViewBinding {

  /**
   * Typed as LinearLayout, so getRoot returns that type without a cast at call sites.
   */
  private final LinearLayout rootView;

  public final ImageButton bigA;

  public final ImageButton littleA;

  public final LinearLayout tools;

  private TextToolBinding(LinearLayout rootView, ImageButton bigA, ImageButton littleA,
      LinearLayout tools) {
    this.rootView = rootView;
    this.bigA = bigA;
    this.littleA = littleA;
    this.tools = tools;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the layout's own root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.text_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_a;
      ImageButton bigA = ViewBindings.findChildViewById(rootView, id);
      if (bigA == null) {
        break missingId;
      }

      id = R.id.little_a;
      ImageButton littleA = ViewBindings.findChildViewById(rootView, id);
      if (littleA == null) {
        break missingId;
      }

      // tools is the root view, not a child, so it comes from a cast rather than a lookup. The
      // cast throws ClassCastException if the root is another view type, an error outside the
      // missing-id path.
      LinearLayout tools = (LinearLayout) rootView;

      // rootView and tools are the same object, so changes through either field affect one view.
      return new TextToolBinding((LinearLayout) rootView, bigA, littleA, tools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
