/*
 * Holds one most-read section card and forwards its taps to a presenter that is attached with
 * bindPresenter and detached with unbindPresenter. The presenter drives the card through the
 * IMostReadSection methods. These set the title and its accessibility text, and size the card from
 * a width and an image height.
 */
package com.ap.philly.Views.CategoryTab.MostReadSections;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.MostReadSectionPresenter;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewMostReadSectionItemBinding;

public class MostReadSectionsItemViewHolder extends RecyclerView.ViewHolder implements IMostReadSection {

    private MostReadSectionPresenter mostReadSectionPresenter;
    private ViewMostReadSectionItemBinding binding;

    public MostReadSectionsItemViewHolder(ViewMostReadSectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that comes too quickly after the previous one is dropped, and a tap while
                // no presenter is bound does nothing.
                if (Utils.isFasterTap())
                    return;
                if (mostReadSectionPresenter != null) {
                    mostReadSectionPresenter.cardClicked();
                }
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.binding.cardLayout.setPreventCornerOverlap(false);
        }
    }

    /**
     * Registers this holder with the presenter right after storing it; the argument must not be
     * null because bindView is called on it.
     */
    public void bindPresenter(MostReadSectionPresenter mostReadSectionPresenter) {
        this.mostReadSectionPresenter = mostReadSectionPresenter;
        this.mostReadSectionPresenter.bindView(this);
    }

    /**
     * A second call does nothing, because the field is cleared after the presenter is told to
     * unbind.
     */
    public void unbindPresenter() {
        if (mostReadSectionPresenter != null) {
            mostReadSectionPresenter.unbindView();
            this.mostReadSectionPresenter = null;
        }
    }

    @Override
    public void displayCategoryTitle(String categoryTitle) {
        binding.mostReadSectionTitle.setText(categoryTitle);
        binding.mostReadSectionTitle.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The accessibility label is the accessibility_button string formatted with the title as
        // its argument.
        binding.container.setContentDescription(String.format(PhillyApplication.getInstance().getString(R.string.accessibility_button), categoryTitle));
    }


    @Override
    public void setCardLayout(int screenWidth, int imageHeight) {
        ViewGroup.MarginLayoutParams cardLayoutParams = getLayoutParams(screenWidth, imageHeight);
        binding.container.setLayoutParams(cardLayoutParams);
    }

    private ViewGroup.MarginLayoutParams getLayoutParams(int screenWidth, int imageHeight) {
        // Passes the current system display width in pixels along with the given width and image
        // height, plus a new wrap-content margin layout params object as the starting params.
        return Utils.getLayoutParams(screenWidth, imageHeight, Resources.getSystem().getDisplayMetrics().widthPixels,
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), false);
    }
}
