/*
 * Binds one parent category row to its presenter and drives the expand arrow. setExpanded snaps
 * the arrow to 180 or 0 degrees with no animation, while onExpansionToggled plays a 200 ms
 * rotation and reports an expand or collapse, with the row's title, to the presenter.
 * displayExpandableList decides whether a tap on the container goes to the inherited listener or
 * opens the category through the presenter. A presenter must be bound before any toggle or tap
 * reaches these methods.
 */
package com.ap.philly.Views.CategoryTab.AllSection;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Presenters.CategoryParentItemPresenter;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewParentCategoryBinding;

public class ParentCategoryViewHolder extends ParentViewHolder implements CategoryParentItemView {

    private ViewParentCategoryBinding binding;
    private CategoryParentItemPresenter categoryParentItemPresenter;

    /**
     * Arrow rotations in degrees, as setExpanded applies them for the collapsed and expanded
     * states.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    public ParentCategoryViewHolder(ViewParentCategoryBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        // Parent rows use a condensed semi-bold font at 16 sp, set once here rather than on each
        // bind.
        Typeface textTypeface = ResourcesCompat.getFont(PhillyApplication.getInstance(), R.font.grot12_condensed_semi_bold);
        this.binding.tvCategory.setTypeface(textTypeface);
        this.binding.tvCategory.setTextSize(16f);
    }

    public void bindPresenter(CategoryParentItemPresenter categoryParentItemPresenter) {
        this.categoryParentItemPresenter = categoryParentItemPresenter;
        categoryParentItemPresenter.bindView(this);
    }

    public void unbindPresenter() {
        categoryParentItemPresenter.unbindView();
        categoryParentItemPresenter = null;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // After the superclass state is updated, the arrow is set directly to match, with no
        // animation.
        super.setExpanded(expanded);

        if (expanded) {
            binding.ivArrowExpand.setRotation(ROTATED_POSITION);
        } else {
            binding.ivArrowExpand.setRotation(INITIAL_POSITION);
        }

    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        // A true flag animates from 180 back to 0 and logs a collapse; false animates from -180 to
        // 0 and logs an expand, so the arrow turns opposite ways. Both pivot on the image centre,
        // at 0.5 of its own width and height.
        RotateAnimation rotateAnimation;
        if (expanded) { // rotate counterclockwise
            rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            categoryParentItemPresenter.recordSectionNavigationCollapse(binding.tvCategory.getText().toString());
        } else { // rotate clockwise
            rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                    INITIAL_POSITION,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            categoryParentItemPresenter.recordSectionNavigationExpand(binding.tvCategory.getText().toString());
        }

        rotateAnimation.setDuration(200);
        // setFillAfter keeps the final frame after the 200 ms run instead of jumping back to the
        // start angle.
        rotateAnimation.setFillAfter(true);
        binding.ivArrowExpand.startAnimation(rotateAnimation);


    }

    @Override
    public void displayCategoryTitle(String value) {
        binding.tvCategory.setText(value);
        binding.container.setContentDescription(String.format(
                PhillyApplication.getInstance().getString(R.string.accessibility_button), value));
    }

    @Override
    public void displayExpandableList(boolean show) {
        // Only rows without an expandable list get a click listener that opens the category
        // directly. The true branch puts back the holder's expand listener, so a reused holder
        // does not keep it.
        if (show) {
            binding.ivArrowExpand.setVisibility(View.VISIBLE);
            binding.container.setOnClickListener(this);
        } else {
            binding.ivArrowExpand.setVisibility(View.GONE);
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryParentItemPresenter.cardClicked();
                }
            });
        }
    }
}
