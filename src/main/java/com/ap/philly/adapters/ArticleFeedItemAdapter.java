/*
 * Shows a feed of FeedItem objects as three kinds of card: plain article, loud article and
 * scoreboard. getItemViewType maps each item's whatAmI() to 0, 1 or 2, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder builds a presenter of the same kind, binds it,
 * then applies textSizeChange. The attach and detach callbacks start and stop the videos keyed to
 * plain article cards, and recycling resets and unbinds the holder. updateFeed swaps the list
 * without any notify call.
 */
package com.ap.philly.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Presenters.ArticleItemPresenter;
import com.ap.philly.Presenters.ArticleLoudItemPresenter;
import com.ap.philly.Presenters.FeedItemPresenter;
import com.ap.philly.Presenters.ScoreBoardPresenter;
import com.ap.philly.Views.HomeTab.ArticleItemViewHolder;
import com.ap.philly.Views.HomeTab.ArticleLoudItemViewHolder;
import com.ap.philly.Views.HomeTab.FeedItemViewHolder;
import com.ap.philly.Views.HomeTab.ScoreBoardItemViewHolder;
import com.ap.philly.databinding.ScoreboardLayoutBinding;
import com.ap.philly.databinding.ViewArticleFeedCardBinding;
import com.ap.philly.databinding.ViewArticleFeedCardLoudBinding;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.feedItems.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleFeedItemAdapter extends RecyclerView.Adapter<FeedItemViewHolder> {

    private List<FeedItem> mFeed;
    private Activity mContext;
    /**
     * Passed to scoreboard holders when they are created and to article presenters when they are
     * bound.
     */
    private String fromArticle = "";

    /**
     * Passed to each holder when it is created and applied again on every bind, so a new value
     * reaches rows bound after setTextSizeChange.
     */
    private int textSizeChange = 0;

    public ArticleFeedItemAdapter(Activity context) {
        mFeed = new ArrayList<>();
        mContext = context;
    }

    public void setFromArticle(String fromArticle){
        this.fromArticle = fromArticle;
    }

    public void setTextSizeChange(int textSizeChange){
        this.textSizeChange = textSizeChange;
    }

    /**
     * Recreates the list when it is null, for example after updateFeed(null), so callers always
     * get a list back.
     */
    public List<FeedItem> getFeed() {
        if (mFeed == null) {
            mFeed = new ArrayList<>();
        }
        return mFeed;
    }

    public FeedItem getFeedItem(int position) {
        return mFeed.get(position);
    }

    public void updateFeed(List<FeedItem> feed) {
        // Stores the caller's list object itself, so later changes the caller makes to it show up
        // in this adapter.
        mFeed = feed;
    }

    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Stays null for any viewType other than 0, 1 or 2. getItemViewType only ever returns
        // those three.
        FeedItemViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                ViewArticleFeedCardBinding binding = ViewArticleFeedCardBinding.inflate(inflater, parent, false);
                viewHolder = new ArticleItemViewHolder(binding, textSizeChange);
                break;
            }

            case 1: {
                ViewArticleFeedCardLoudBinding binding = ViewArticleFeedCardLoudBinding.inflate(inflater, parent, false);
                viewHolder = new ArticleLoudItemViewHolder(binding, textSizeChange);
                break;
            }

            case 2: {
                ScoreboardLayoutBinding scoreboardLayoutBinding = ScoreboardLayoutBinding.inflate(inflater, parent, false);
                // The scoreboard holder gets fromArticle, an empty string and the fixed label
                // "article feed".
                viewHolder = new ScoreBoardItemViewHolder(scoreboardLayoutBinding,textSizeChange, fromArticle, "" ,"article feed");
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        // The presenter is bound before the text size is updated, so the resize acts on content
        // that is already bound.
        FeedItemPresenter presenter = generatePresenter(position);
        holder.bindPresenter(presenter);

        FeedItem feedItem = mFeed.get(position);
        if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder itemViewHolder = (ArticleItemViewHolder) holder;

            itemViewHolder.updateTextSize(textSizeChange);
        }else if(holder instanceof ArticleLoudItemViewHolder){
            ArticleLoudItemViewHolder itemLoudViewHolder = (ArticleLoudItemViewHolder) holder;

            itemLoudViewHolder.updateTextSize(textSizeChange);
        }else if(holder instanceof ScoreBoardItemViewHolder){
            ScoreBoardItemViewHolder itemScoreViewHolder = (ScoreBoardItemViewHolder)holder;
            itemScoreViewHolder.updateTextSize(textSizeChange);
        }

    }

    @Override
    public void onViewAttachedToWindow(FeedItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only plain article cards control video. A card with a non-empty key starts that key's
        // videos when it comes on screen.
        if (holder instanceof ArticleItemViewHolder ) {
            ArticleItemViewHolder articleItemViewHolder = (ArticleItemViewHolder) holder;
            String key = articleItemViewHolder.getKey();
            if(!TextUtils.isEmpty(key)) {
                ExoPlayerViewManager.playVideosWithKey(key);
            }

            articleItemViewHolder.displayBlinkingLiveTag();
        }
    }

    @Override
    public void onViewDetachedFromWindow(FeedItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder articleItemViewHolder = (ArticleItemViewHolder) holder;
            String key = articleItemViewHolder.getKey();
            if(!TextUtils.isEmpty(key)) {
                // Stops the same key's videos once the card leaves the screen, mirroring the
                // attach step.
                ExoPlayerViewManager.stopAllVideosWithKey(key);
            }

        }
    }

    @Override
    public void onViewRecycled(FeedItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Resets the card and then unbinds its presenter before the holder is reused for another
        // position.
        holder.resetCard();
        holder.unbindPresenter();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Resets only the holders still attached as children. The cast assumes each child holder
        // is a FeedItemViewHolder, which matches the holders this adapter creates.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View viewChild = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(viewChild);
            ((FeedItemViewHolder) viewHolder).resetCard();
        }
    }

    @Override
    public int getItemCount() {
        return mFeed.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to 0, so a whatAmI value other than the three listed is shown as a plain
        // article card.
        int type = 0;
        FeedItem item = mFeed.get(position);

        switch (item.whatAmI()) {
            case ARTICLE: {
                type = 0;
                break;
            }
            case ARTICLE_LOUD: {
                type = 1;
                break;
            }


            case SCORE_BOARDS: {
                type = 2;
                break;
            }

        }
        return type;
    }

    /**
     * The presenter kind follows getItemViewType, so it always matches the holder kind. Both
     * article presenters get the position, an empty string and fromArticle.
     */
    private FeedItemPresenter getCorrectPresenter(int position) {
        FeedItemPresenter presenter = null;
        switch (getItemViewType(position)) {
            case 0: {
                presenter = new ArticleItemPresenter(mContext, position, "");

                ((ArticleItemPresenter)presenter).setFromArticle(fromArticle);

                break;
            }

            case 1: {
                presenter = new ArticleLoudItemPresenter(mContext, position, "");

                ((ArticleLoudItemPresenter)presenter).setFromArticle(fromArticle);

                break;
            }

            case 2: {
                presenter = new ScoreBoardPresenter();
                break;
            }

        }

        return presenter;
    }

    private FeedItemPresenter generatePresenter(int position) {
        FeedItem feedItem = mFeed.get(position);
        FeedItemPresenter presenter = getCorrectPresenter(position);
        // The model is set right after the presenter is created and before the caller binds it.
        presenter.setModel(feedItem);

        return presenter;
    }
}
