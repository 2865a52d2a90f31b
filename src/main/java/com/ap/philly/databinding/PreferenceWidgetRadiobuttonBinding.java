/*
 * Wraps the preference_widget_radiobutton layout, whose root is a single RadioButton; bind
 * performs no child lookups and uses the root for both getRoot and checkbox.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

public final class PreferenceWidgetRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * Same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final RadioButton checkbox;

  private PreferenceWidgetRadiobuttonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceWidgetRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceWidgetRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_widget_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceWidgetRadiobuttonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, which accepts null, and be stored; a
    // root that is not a RadioButton still throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton checkbox = (RadioButton) rootView;

    return new PreferenceWidgetRadiobuttonBinding(checkbox, checkbox);
  }
}
