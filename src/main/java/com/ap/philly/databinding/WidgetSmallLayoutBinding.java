/*
 * Binds the small widget layout the same way as the large one, but with three looked-up children.
 * inflate builds the tree from R.layout.widget_small_layout and passes it to bind. bind finds
 * default_title, image and title by ID, uses the root RelativeLayout itself as layout, and throws
 * naming the first missing ID.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class WidgetSmallLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView defaultTitle;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final TextView title;

    private WidgetSmallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView defaultTitle,
                                     @NonNull ImageView image, @NonNull RelativeLayout layout,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.defaultTitle = defaultTitle;
        this.image = image;
        this.layout = layout;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetSmallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent only shapes the root's layout parameters here. Attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_small_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetSmallLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the missing view. For example,
        // with image absent the message names R.id.image and title is never searched.
        int id;
        missingId:
        {
            id = R.id.default_title;
            ImageView defaultTitle = ViewBindings.findChildViewById(rootView, id);
            if (defaultTitle == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // No lookup here: layout and getRoot() are the same root view, and a root that is not
            // a RelativeLayout throws ClassCastException at this cast.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new WidgetSmallLayoutBinding((RelativeLayout) rootView, defaultTitle, image, layout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
