/*
 * Builds a horizontal rating element whose image shows a rating rounded to the nearest half point,
 * from 0 up to 4, using either a star or a bell drawable set. onCreateView inflates the binding,
 * gives the label a fresh sequential id, picks the image and applies margins; getLabelText then
 * exposes that label. onCreateView must run before getLabelText, since the binding is only created
 * there.
 */
package com.ap.philly.Views.ContentElements;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ap.philly.Global.SequenceId;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.NoPaddingTextView;
import com.ap.philly.databinding.NumericRatingLayoutBinding;

/**
 * Holds the inflating activity and the binding created in onCreateView.
 */
public class NumericRatingView extends LinearLayout {

    private Activity activity;
    private NumericRatingLayoutBinding binding;

    public NumericRatingView(Activity context) {
        super(context);
        this.activity = context;
    }

    /*
        On create the view, the elements inside layout will be updated
        - label
        - rating value
     */
    public View onCreateView(String fromSource, float rating, boolean isItem) {
        activity.getLayoutInflater();
        binding = NumericRatingLayoutBinding.inflate(activity.getLayoutInflater());
        int viewId = SequenceId.nextValue();
        // The label gets a fresh id from SequenceId on each call.
        binding.ratingLabel.setId(viewId);

        binding.ratingImage.setImageResource(getRatingDrawableImage(fromSource, rating));
        binding.getRoot().setLayoutParams(Utils.setLayoutMargin(activity, isItem, false, false));
        return binding.getRoot();
    }

    /**
     * Each rounded half step from 0 to 3.5 has its own image, and any other rounded value falls
     * through to the 4.0 image. Exact comparison with == works here because halves are exactly
     * representable as doubles.
     */
    private int getRatingDrawableImage(String fromSource, float rating) {
        // For example, 2.3 rounds to 2.5 and 2.2 rounds to 2.0.
        double value = roundToHalf(rating);
        if (value == 0) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_0_0 : R.drawable.ic_laban_bells_0_0;
        } else if (value == 0.5) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_0_5 : R.drawable.ic_laban_bells_0_5;
        } else if (value == 1) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_1_0 : R.drawable.ic_laban_bells_1_0;
        } else if (value == 1.5) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_1_5 : R.drawable.ic_laban_bells_1_5;
        } else if (value == 2) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_2_0 : R.drawable.ic_laban_bells_2_0;
        } else if (value == 2.5) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_2_5 : R.drawable.ic_laban_bells_2_5;
        } else if (value == 3) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_3_0 : R.drawable.ic_laban_bells_3_0;
        } else if (value == 3.5) {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_3_5 : R.drawable.ic_laban_bells_3_5;
        } else {
            return isUsingStarsIcon(fromSource) ? R.drawable.ic_review_stars_4_0 : R.drawable.ic_laban_bells_4_0;
        }


    }

    public double roundToHalf(double d) {
        // Doubling, rounding to a whole number and halving snaps to halves: 2.3 becomes 4.6, then
        // 5, then 2.5.
        return Math.round(d * 2) / 2.0;
    }

    private boolean isUsingStarsIcon(String fromSource) {
        // A null or any other source selects the bell images, because TextUtils.equals treats null
        // as unequal to "stars".
        return TextUtils.equals(fromSource, "stars");
    }


    public NoPaddingTextView getLabelText() {
        return binding.ratingLabel;
    }
}
