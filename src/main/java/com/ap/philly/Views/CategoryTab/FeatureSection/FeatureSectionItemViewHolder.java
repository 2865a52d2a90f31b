/*
 * Binds one featured category card in a RecyclerView to a presenter. The presenter pushes title,
 * background image and layout into the holder, and a tap on the card container goes back through
 * cardClicked to whatever presenter is bound at that moment. Card size starts from a fixed 228 by
 * 152 dp, rounded to pixels, and Utils.getLayoutParams adjusts it from the item count, position
 * and screen width.
 */
package com.ap.philly.Views.CategoryTab.FeatureSection;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.CategoryFeatureItemPresenter;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewFeatureSectionItemBinding;
import com.bumptech.glide.Glide;

public class FeatureSectionItemViewHolder extends RecyclerView.ViewHolder implements FeatureSectionItemView {

    private ViewFeatureSectionItemBinding binding;

    private CategoryFeatureItemPresenter featureItemPresenter;

    public FeatureSectionItemViewHolder(ViewFeatureSectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // Title text shrinks uniformly between 10 and 17 dip, in 1 dip steps, to fit the card.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.categoryTitle, 10,
                17, 1, TypedValue.COMPLEX_UNIT_DIP);

        this.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                featureItemPresenter.cardClicked();
            }
        });
    }

    public void bindPresenter(CategoryFeatureItemPresenter featureItemPresenter) {
        this.featureItemPresenter = featureItemPresenter;
        featureItemPresenter.bindView(this);
    }

    public void unbindPresenter() {
        featureItemPresenter.unbindView();
        featureItemPresenter = null;
    }

    @Override
    public void setCardLayout(int itemCount, int position) {
        ViewGroup.MarginLayoutParams layoutParams = getLayoutParams(itemCount, position);
        binding.container.setLayoutParams(layoutParams);
    }

    private ViewGroup.MarginLayoutParams getLayoutParams(int itemCount, int position) {
        // Resources.getSystem reports the display width in pixels, independent of this view's
        // parent.
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(Math.round(Utils.convertDpToPx(228)), Math.round(Utils.convertDpToPx(152)));
        return Utils.getLayoutParams(itemCount, position, deviceWidth, layoutParams, true);
    }

    @Override
    public void displayCategoryTitle(String value) {
        binding.categoryTitle.setText(value);
        binding.cardViewCategory.setContentDescription(String.format(
                PhillyApplication.getInstance().getString(R.string.accessibility_button), value));
    }

    @Override
    public void displayBackground(String value) {
        // Before Lollipop, corner overlap padding is turned off on the card.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.cardViewCategory.setPreventCornerOverlap(false);
        }

        // TextUtils.isEmpty treats null and empty strings the same, so both get the placeholder
        // colour.
        if (!TextUtils.isEmpty(value)) {
            // Glide loads the resized URL without a transition animation and centre-crops it to
            // fill the image view.
            Glide.with(PhillyApplication.getInstance()).load(Utils.generateResizedImageURL(value, 1200, 0, null))
                    .dontAnimate()
                    .centerCrop()
                    .into(binding.categoryImage);
            binding.categoryImage.setBackgroundColor(Color.TRANSPARENT);

        } else {
            // With no URL, the colour resource is drawn as the image itself.
            binding.categoryImage.setImageResource(R.color.silver_darken_2);
        }
    }
}
