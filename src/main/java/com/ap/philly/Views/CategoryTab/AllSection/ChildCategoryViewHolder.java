/*
 * Binds one child category row in a RecyclerView to a presenter: the holder keeps the generated
 * view binding, forwards row taps to the bound presenter and shows whatever title the presenter
 * pushes back. bindPresenter must run before a tap arrives, and unbindPresenter detaches both
 * sides so the holder can take another presenter.
 */
package com.ap.philly.Views.CategoryTab.AllSection;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Presenters.CategoryChildItemPresenter;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewChildCategoryBinding;

public class ChildCategoryViewHolder extends ChildViewHolder implements CategoryChildItemView {

    private ViewChildCategoryBinding binding;
    private CategoryChildItemPresenter categoryChildItemPresenter;

    public ChildCategoryViewHolder(ViewChildCategoryBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        // The font is set once per holder in the constructor, not on each bind, so reused rows
        // keep it.
        Typeface textTypeface = ResourcesCompat.getFont(PhillyApplication.getInstance(), R.font.grot10_regular);
        this.binding.tvCategory.setTypeface(textTypeface);
        this.binding.childContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the tap reaches whichever presenter is bound
                // then.
                categoryChildItemPresenter.cardClicked();
            }
        });
    }

    public void bindPresenter(CategoryChildItemPresenter categoryChildItemPresenter) {
        this.categoryChildItemPresenter = categoryChildItemPresenter;
        categoryChildItemPresenter.bindView(this);
    }

    public void unbindPresenter() {
        categoryChildItemPresenter.unbindView();
        categoryChildItemPresenter = null;
    }

    @Override
    public void displayCategoryTitle(String value) {
        binding.tvCategory.setText(value);
        // Fills the accessibility_button format string with the title, so the tappable container
        // is described by the category name.
        binding.childContainer.setContentDescription(String.format(
                PhillyApplication.getInstance().getString(R.string.accessibility_button), value));
    }
}
