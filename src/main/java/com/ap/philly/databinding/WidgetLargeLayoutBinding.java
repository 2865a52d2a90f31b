/*
 * Holds typed references to the views of the large widget layout so callers can reach each one
 * without repeated lookups. Callers get an instance in one of two ways. inflate builds the tree
 * from R.layout.widget_large_layout and hands it to bind, or bind is called directly on a tree
 * that already exists. bind looks up fifteen required children by ID and builds the object only
 * once all of them are found; otherwise it throws, naming the first missing ID. All fields are
 * final and set once in the private constructor, so an instance always refers to one fixed tree.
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

public final class WidgetLargeLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as the public layout
     * field, because bind casts the one rootView for both.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView defaultMainTitle;
    @NonNull
    public final ImageView defaultSecondTitle;
    @NonNull
    public final ImageView defaultThirdTitle;
    @NonNull
    public final RelativeLayout firstArticle;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView firstImageGradient;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final RelativeLayout firstTitleGroup;
    /**
     * Not looked up by ID: bind assigns the root view itself here, so layout and getRoot() return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final RelativeLayout secondArticle;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RelativeLayout secondThirdGroup;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final RelativeLayout thirdArticle;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView thirdTitle;

    /**
     * Only bind calls this, and only after every lookup returned a view, so no argument is null
     * when an instance exists.
     */
    private WidgetLargeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView defaultMainTitle,
                                     @NonNull ImageView defaultSecondTitle, @NonNull ImageView defaultThirdTitle,
                                     @NonNull RelativeLayout firstArticle, @NonNull ImageView firstImage,
                                     @NonNull ImageView firstImageGradient, @NonNull TextView firstTitle,
                                     @NonNull RelativeLayout firstTitleGroup, @NonNull RelativeLayout layout,
                                     @NonNull RelativeLayout secondArticle, @NonNull ImageView secondImage,
                                     @NonNull RelativeLayout secondThirdGroup, @NonNull TextView secondTitle,
                                     @NonNull RelativeLayout thirdArticle, @NonNull ImageView thirdImage,
                                     @NonNull TextView thirdTitle) {
        this.rootView = rootView;
        this.defaultMainTitle = defaultMainTitle;
        this.defaultSecondTitle = defaultSecondTitle;
        this.defaultThirdTitle = defaultThirdTitle;
        this.firstArticle = firstArticle;
        this.firstImage = firstImage;
        this.firstImageGradient = firstImageGradient;
        this.firstTitle = firstTitle;
        this.firstTitleGroup = firstTitleGroup;
        this.layout = layout;
        this.secondArticle = secondArticle;
        this.secondImage = secondImage;
        this.secondThirdGroup = secondThirdGroup;
        this.secondTitle = secondTitle;
        this.thirdArticle = thirdArticle;
        this.thirdImage = thirdImage;
        this.thirdTitle = thirdTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout parameters from a
     * container. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static WidgetLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout parameters suited to
        // parent for the root, and the explicit addView below does the attaching. parent is
        // dereferenced when attachToParent is true, so it must then be non-null.
        View root = inflater.inflate(R.layout.widget_large_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, but rootView must be a RelativeLayout. It is cast twice below, and another
     * type throws ClassCastException instead of the missing-ID error.
     */
    @NonNull
    public static WidgetLargeLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // Each lookup first stores its ID in id, then breaks out of this block on null, which
        // skips every later lookup. For example, if first_image is absent, the break leaves id
        // equal to R.id.first_image and the message below names that resource.
        missingId:
        {
            id = R.id.default_main_title;
            ImageView defaultMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (defaultMainTitle == null) {
                break missingId;
            }

            id = R.id.default_second_title;
            ImageView defaultSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (defaultSecondTitle == null) {
                break missingId;
            }

            id = R.id.default_third_title;
            ImageView defaultThirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (defaultThirdTitle == null) {
                break missingId;
            }

            id = R.id.first_article;
            RelativeLayout firstArticle = ViewBindings.findChildViewById(rootView, id);
            if (firstArticle == null) {
                break missingId;
            }

            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.first_image_gradient;
            ImageView firstImageGradient = ViewBindings.findChildViewById(rootView, id);
            if (firstImageGradient == null) {
                break missingId;
            }

            id = R.id.first_title;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = R.id.first_title_group;
            RelativeLayout firstTitleGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstTitleGroup == null) {
                break missingId;
            }

            // layout is the root itself, cast rather than looked up, so it needs no null check.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.second_article;
            RelativeLayout secondArticle = ViewBindings.findChildViewById(rootView, id);
            if (secondArticle == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.second_third_group;
            RelativeLayout secondThirdGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondThirdGroup == null) {
                break missingId;
            }

            id = R.id.second_title;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            id = R.id.third_article;
            RelativeLayout thirdArticle = ViewBindings.findChildViewById(rootView, id);
            if (thirdArticle == null) {
                break missingId;
            }

            id = R.id.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.third_title;
            TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null views.
            return new WidgetLargeLayoutBinding((RelativeLayout) rootView, defaultMainTitle, defaultSecondTitle,
                    defaultThirdTitle, firstArticle, firstImage, firstImageGradient, firstTitle, firstTitleGroup,
                    layout, secondArticle, secondImage, secondThirdGroup, secondTitle, thirdArticle, thirdImage,
                    thirdTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message. It throws Resources.NotFoundException if rootView's resources do not know the
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
