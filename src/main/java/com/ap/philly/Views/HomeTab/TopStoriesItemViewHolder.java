/*
 * Feed card that shows top stories either as a swipeable ViewPager carousel with page dots or as
 * an unfolded staggered grid, picked by the unfold feature flag both at construction and on each
 * updateList. Both adapters are created up front; updateList stores the articles and feeds
 * whichever mode is active. In carousel mode currentPosition tracks the selected page so swipes
 * can be logged as left or right, the dots redrawn, and the page restored after a data refresh.
 */
package com.ap.philly.Views.HomeTab;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.adapters.TopStoriesUnfoldAdapter;
import com.ap.philly.adapters.TopStoryCarouselAdapter;
import com.ap.philly.databinding.LayoutTopStoriesBinding;
import com.ap.philly.model.feedItems.Article;

import java.util.ArrayList;
import java.util.List;

public class TopStoriesItemViewHolder extends FeedItemViewHolder implements TopStoriesView {

    LayoutTopStoriesBinding topStoriesBinding;
    private List<Article> mTopStoryArticles = new ArrayList<>();
    private TopStoriesUnfoldAdapter articleListAdapter;
    /**
     * Last selected carousel page; compared with each newly selected page to tell swipe direction
     * and reused by displayCarousel to restore the page.
     */
    private int currentPosition = 0;
    private TopStoryCarouselAdapter mCarouselAdapter;
    private FAEventManager faEventManager;
    private Activity activity;

    public TopStoriesItemViewHolder(@NonNull LayoutTopStoriesBinding layoutTopStoriesBinding, Activity act) {
        super(layoutTopStoriesBinding.getRoot());
        this.topStoriesBinding = layoutTopStoriesBinding;
        this.activity = act;
        faEventManager = FAEventManager.getInstance();
        initCarousel();
        initArticleListUnfold();
        if (!FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            topStoriesBinding.carouselLayout.setVisibility(View.VISIBLE);
            topStoriesBinding.unfoldLayout.setVisibility(View.GONE);
        } else {
            topStoriesBinding.carouselLayout.setVisibility(View.GONE);
            topStoriesBinding.unfoldLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initArticleListUnfold() {
        articleListAdapter = new TopStoriesUnfoldAdapter(topStoriesBinding.getRoot().getContext());
        topStoriesBinding.topStoriesUnfold.topStoriesList.setAdapter(articleListAdapter);
    }

    private void initCarousel() {
        initCarouselAdapter();
    }

    private void initCarouselAdapter() {
        topStoriesBinding.customCarouselInclude.vpCarousel.setClipToPadding(false);
        // Pages are spaced by 21dp converted to pixels, and clipToPadding false lets neighbouring
        // pages show inside the pager's padding.
        int margin = (int) Utils.convertDpToPx(21);
        topStoriesBinding.customCarouselInclude.vpCarousel.setPageMargin(margin);
        mCarouselAdapter = new TopStoryCarouselAdapter(mTopStoryArticles);
        topStoriesBinding.customCarouselInclude.vpCarousel.setAdapter(mCarouselAdapter);

        topStoriesBinding.customCarouselInclude.vpCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with 4 articles: moving from page 2 to 3 logs a right scroll and, since
                // 3 is the last index, also the right-end event; moving from 3 to 2 logs a left
                // scroll; reselecting the same page logs nothing.
                if (currentPosition < position) {
                    faEventManager.recordCarouselTopStoryScrollRight();
                    if (position == mCarouselAdapter.getCount() - 1)
                        faEventManager.recordCarouselTopStoryScrollRightEnd();
                } else if (currentPosition > position)
                    faEventManager.recordCarouselTopStoryScrollLeft();

                currentPosition = position;
                initBottomDots(position, mTopStoryArticles.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds every dot on each call; selectedPosition must be below count. If convertDpToPx(6)
     * gives 12 pixels, each dot is 12 by 12 with an 18-pixel right margin (12 / 2 + 12), and the
     * last dot gets none so the row ends without a gap.
     */
    private void initBottomDots(int selectedPosition, int count) {
        final View[] dots = new View[count];
        int dotSize = Math.round(Utils.convertDpToPx(6));

        topStoriesBinding.customCarouselInclude.lnDots.removeAllViews();
        for (int i = 0; i < count; i++) {
            dots[i] = new View(PhillyApplication.getInstance());
            dots[i].setBackgroundResource(R.drawable.dot_inactive);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != count - 1)
                params.setMargins(0, 0, dotSize / 2 + dotSize, 0);

            dots[i].setLayoutParams(params);
            topStoriesBinding.customCarouselInclude.lnDots.addView(dots[i]);
        }

        // With zero articles the array is empty, so the active dot is only set when one exists.
        if (count > 0)
            dots[selectedPosition].setBackgroundResource(R.drawable.dot_active);

    }

    @Override
    public void resetCard() {

    }

    @Override
    public void updateList(List<Article> topStories) {
        mTopStoryArticles = topStories;

        if (!FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            topStoriesBinding.carouselLayout.setVisibility(View.VISIBLE);
            topStoriesBinding.unfoldLayout.setVisibility(View.GONE);
            displayCarousel();
        } else {
            // Width in dp is pixels divided by density, e.g. 1080 pixels at density 2.625 gives
            // about 411 dp, which Utils.updateColumnCount turns into the grid's span count.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

            topStoriesBinding.carouselLayout.setVisibility(View.GONE);
            topStoriesBinding.unfoldLayout.setVisibility(View.VISIBLE);
            int scanCount = Utils.updateColumnCount(dpWidth);
            // Assumes the inflated list already has a StaggeredGridLayoutManager; only its span
            // count is changed.
            StaggeredGridLayoutManager sglManager = (StaggeredGridLayoutManager) topStoriesBinding.topStoriesUnfold.topStoriesList.getLayoutManager();
            sglManager.setSpanCount(scanCount);
            topStoriesBinding.topStoriesUnfold.topStoriesList.setLayoutManager(sglManager);
            articleListAdapter.updateList(mTopStoryArticles);
            articleListAdapter.notifyDataSetChanged();
        }


    }

    private void displayCarousel() {
        topStoriesBinding.carouselLayout.setVisibility(View.VISIBLE);
        // If the new list is shorter than the saved page, e.g. page 4 with 3 articles, the
        // carousel falls back to page 0 so setCurrentItem gets a valid index.
        if (currentPosition >= mTopStoryArticles.size())
            currentPosition = 0;
        // Dots are shown only for two or more articles; a single story needs no pager indicator.
        if (mTopStoryArticles.size() > 1) {
            topStoriesBinding.customCarouselInclude.lnDots.setVisibility(View.VISIBLE);
            initBottomDots(currentPosition, mTopStoryArticles.size());
        } else
            topStoriesBinding.customCarouselInclude.lnDots.setVisibility(View.GONE);

        mCarouselAdapter.updateList(mTopStoryArticles);
        mCarouselAdapter.notifyDataSetChanged();
        topStoriesBinding.customCarouselInclude.vpCarousel.setCurrentItem(currentPosition);
    }

    /**
     * Sets the page displayCarousel will restore on the next updateList; it does not move the
     * pager itself.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Reads the pager's live page rather than the stored field, which only changes on page
     * selection or setCurrentPosition.
     */
    public int getCurrentPosition() {
        return topStoriesBinding.customCarouselInclude.vpCarousel.getCurrentItem();
    }
}
