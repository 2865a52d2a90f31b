/*
 * Feeds a RecyclerView from a list of ICategoryItem, giving each item one of four row kinds: a
 * section header, a featured list, a most-read list or an all-sections list. getItemViewType picks
 * the kind from the item's flags, onCreateViewHolder inflates the matching binding and holder, and
 * onBindViewHolder casts the item to the model that fits the holder type. The adapter also keeps
 * the most recently bound featured and most-read holders. Their inner list states can then be read
 * out, and saved states passed back in are applied on the next bind.
 */
package com.ap.philly.adapters;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Views.CategoryTab.CategoryAllSectionViewHolder;
import com.ap.philly.Views.CategoryTab.CategoryFeatureListViewHolder;
import com.ap.philly.Views.CategoryTab.CategoryItemViewHeader;
import com.ap.philly.Views.CategoryTab.MostReadSections.CategoryMostReadSections;
import com.ap.philly.databinding.ViewAllSectionBinding;
import com.ap.philly.databinding.ViewCategoryCardHeaderBinding;
import com.ap.philly.databinding.ViewFeatureSectionBinding;
import com.ap.philly.databinding.ViewSectionsMostReadBinding;
import com.ap.philly.model.feedItems.CategoryAllSection;
import com.ap.philly.model.feedItems.CategoryFeatureSection;
import com.ap.philly.model.feedItems.CategoryMostReadSection;
import com.ap.philly.model.feedItems.CategorySectionTitle;
import com.ap.philly.model.feedItems.ICategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four codes must match the literals returned by getItemViewType. They are finals set
     * from constants, so they can serve as switch labels.
     */
    public final int SECTION_FEATURE = 0;
    public final int SECTIONS_HEADER = 1;
    public final int SECTIONS_MOST_READ = 2;
    public final int SECTIONS = 3;

    /**
     * Starts empty, so getItemCount is 0 until updateCategories supplies a list.
     */
    private List<ICategoryItem> mCategories = new ArrayList<>();
    private Activity context;
    private LayoutInflater layoutInflater;

    /**
     * Only the last featured holder to be bound is kept here, and it is read by
     * getFeaturedSectionListState.
     */
    private CategoryFeatureListViewHolder featuredHolder;
    /**
     * Stays null until setFeaturedSectionListState is called, and is handed to the featured holder
     * on every later bind.
     */
    private Parcelable featureListState;
    private Parcelable mostReadListState;

    private CategoryMostReadSections categoryMostReadSections;

    public CategoryItemAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Swaps the list reference only. No notify call is made here, so rows already on screen are
     * not redrawn by this method.
     */
    public void updateCategories(List<ICategoryItem> categories){
        mCategories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused afterwards.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case SECTIONS_HEADER: {
                ViewCategoryCardHeaderBinding binding = ViewCategoryCardHeaderBinding.inflate(layoutInflater, parent, false);
                return new CategoryItemViewHeader(binding);
            }
            case SECTION_FEATURE: {
                ViewFeatureSectionBinding binding = ViewFeatureSectionBinding.inflate(layoutInflater, parent, false);
                return new CategoryFeatureListViewHolder(binding);
            }
            case SECTIONS_MOST_READ: {
                ViewSectionsMostReadBinding binding = ViewSectionsMostReadBinding.inflate(layoutInflater, parent, false);
                return new CategoryMostReadSections(binding);
            }
            case SECTIONS: {
                ViewAllSectionBinding binding = ViewAllSectionBinding.inflate(layoutInflater, parent, false);
                return new CategoryAllSectionViewHolder(binding,context);
            }
        }
        // Any view type other than the four codes falls back to the all-sections row.
        ViewAllSectionBinding binding = ViewAllSectionBinding.inflate(layoutInflater, parent, false);
        return new CategoryAllSectionViewHolder(binding,context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryItemViewHeader) {
            // This cast throws ClassCastException if the item at a header position is not a
            // CategorySectionTitle. The same holds for each branch below and its model class.
            CategorySectionTitle categoryTitle = (CategorySectionTitle) mCategories.get(position);
            ((CategoryItemViewHeader) holder).displayCategoryTitle(categoryTitle.getTitle());
        } else if (holder instanceof CategoryAllSectionViewHolder) {
            CategoryAllSection allSection = (CategoryAllSection) mCategories.get(position);
            ((CategoryAllSectionViewHolder) holder).displayExpendableList(allSection.getCategoryItemList());
        } else if(holder instanceof CategoryFeatureListViewHolder) {
            CategoryFeatureSection featuredSection = (CategoryFeatureSection) mCategories.get(position);
            featuredHolder = ((CategoryFeatureListViewHolder) holder);
            // The saved state is applied before the items are displayed. The same saved state is
            // applied again on each rebind until a new one is set.
            featuredHolder.setListState(featureListState);
            featuredHolder.displayFeatureSection(featuredSection.getCategoryItemList());
        }else if (holder instanceof CategoryMostReadSections){
            CategoryMostReadSection categoryMostReadSection = (CategoryMostReadSection) mCategories.get(position);
            categoryMostReadSections = ((CategoryMostReadSections) holder);
            categoryMostReadSections.setListState(mostReadListState);
            categoryMostReadSections.displayFeatureSection(categoryMostReadSection.getCategoryItemList());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Returns the live state of the last bound featured holder, not the value stored by the
     * setter, or null if no featured row has been bound yet.
     */
    public Parcelable getFeaturedSectionListState() {
        if(featuredHolder!= null) {
            return featuredHolder.getListState();
        }
        return null;
    }

    public void setFeaturedSectionListState(Parcelable listState) {
        this.featureListState = listState;
    }

    /**
     * Works like getFeaturedSectionListState, but for the last bound most-read holder.
     */
    public Parcelable getMostReadListState(){
        if(categoryMostReadSections!= null){
            return categoryMostReadSections.getListState();
        }
        return null;
    }

    public void setMostReadListState(Parcelable listState) {
        this.mostReadListState = listState;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so an item flagged as both a section and featured becomes a
        // header. For example, with isSection false, isFeatured false and isMostRead true, the
        // method returns 2 and the row is a CategoryMostReadSections.
        if (mCategories.get(position).isSection())
            return 1;

        if (mCategories.get(position).isFeatured())
            return 0;

        if (mCategories.get(position).isMostRead()) {
            return 2;
        }
        // Items with none of the three flags become all-sections rows.
        return 3;
    }
}
