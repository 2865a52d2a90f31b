/*
 * View holder for header rows in the category list, showing only a title. The background image and
 * color calls are deliberately empty.
 */
package com.ap.philly.Views.CategoryTab;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewCategoryCardHeaderBinding;

/**
 * ViewHolder for the headers in the category list.
 */
public class CategoryItemViewHeader extends RecyclerView.ViewHolder implements CategoryItemView {
    private ViewCategoryCardHeaderBinding cardHeaderBinding;

    public CategoryItemViewHeader(ViewCategoryCardHeaderBinding cardHeaderBinding) {
        super(cardHeaderBinding.getRoot());
        this.cardHeaderBinding = cardHeaderBinding;
    }

    /**
     * Headers display no background image, so the URL is ignored.
     */
    @Override
    public void displayBackground(String backgroundUrl) {

    }

    @Override
    public void displayCategoryTitle(String categoryTitle) {
        cardHeaderBinding.titleHeader.setText(categoryTitle);
        // The content description wraps the title in the accessibility_header format, so screen
        // readers announce the row as a header.
        cardHeaderBinding.titleHeader.setContentDescription(String.format(PhillyApplication.getInstance().getString(R.string.accessibility_header),categoryTitle));
    }

    @Override
    public void setSportBackgroundColor(String backgroundColor) {
        // Headers ignore the background color.
    }

    @Override
    public int getCategoryPosition() {
        // Returns -1 (RecyclerView.NO_POSITION) when the holder is not currently bound to an
        // adapter position.
        return getAdapterPosition();
    }
}
