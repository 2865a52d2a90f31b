/*
 * Shows top-story articles in a staggered grid behind a full-width header row. updateList puts an
 * Article with an empty item id at index 0 when needed. getItemViewType then maps loud articles to
 * 3, articles with an id to 0 and the rest to 1, and onCreateViewHolder inflates the matching
 * card. onBindViewHolder attaches a fresh presenter to every non-header row.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ap.philly.Presenters.ArticleItemPresenter;
import com.ap.philly.Presenters.ArticleLoudItemPresenter;
import com.ap.philly.Views.HomeTab.ArticleItemViewHolder;
import com.ap.philly.Views.HomeTab.ArticleLoudItemViewHolder;
import com.ap.philly.Views.HomeTab.FeedItemViewHolder;
import com.ap.philly.Views.HomeTab.FeedSubscriptionHolder;
import com.ap.philly.Views.HomeTab.MoreStoriesViewHolder;
import com.ap.philly.databinding.ViewArticleFeedCardBinding;
import com.ap.philly.databinding.ViewArticleFeedCardLoudBinding;
import com.ap.philly.databinding.ViewMoreStoriesHeaderCardBinding;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItemType;

import java.util.ArrayList;
import java.util.List;

public class TopStoriesUnfoldAdapter extends RecyclerView.Adapter<FeedItemViewHolder> implements FeedSubscriptionHolder.OnOpenSubscriberOfferListener {
    private List<Article> articleList = new ArrayList<>();
    private Context mContext;

    public TopStoriesUnfoldAdapter(Context context) {
        this.mContext = context;
    }

    public void updateList(List<Article> articles) {
        // The list passed in is kept by reference, so the header insertion below also lands in the
        // caller's list. The list must hold at least one article, because get(0) on an empty list
        // throws.
        this.articleList = articles;

        //an empty article at the top acts as the header item
        if (!TextUtils.isEmpty((articles.get(0)).getItemId())) {
            this.articleList.add(0, new Article());
        }
    }

    @NonNull
    @Override
    public FeedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                ViewArticleFeedCardBinding binding0 = ViewArticleFeedCardBinding.inflate(inflater, parent, false);
                return new ArticleItemViewHolder(binding0, 100);
            case 1:
                ViewMoreStoriesHeaderCardBinding binding1 = ViewMoreStoriesHeaderCardBinding.inflate(inflater, parent, false);
                return new MoreStoriesViewHolder(binding1);
            case 3:
                ViewArticleFeedCardLoudBinding binding3 = ViewArticleFeedCardLoudBinding.inflate(inflater, parent, false);
                return new ArticleLoudItemViewHolder(binding3, 100);
            // Only types 0, 1 and 3 come from getItemViewType.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder holder, int position) {
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager, and only the
        // header (type 1) spans all columns.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(getItemViewType(position) == 1);

        Article article = articleList.get(position);
        // A loud article is bound even if its id is empty, since its type is checked first, while
        // a header row gets no presenter at all.
        if (getItemViewType(position) == 3) {
            ArticleLoudItemPresenter presenter = new ArticleLoudItemPresenter(mContext, position, "Latest Headlines");
            presenter.setModel(articleList.get(position));
            presenter.setIsTopStories();
            holder.bindPresenter(presenter);
        } else if (!TextUtils.isEmpty(article.getItemId())) {
            ArticleItemPresenter presenter = new ArticleItemPresenter(mContext, position, "Latest Headlines");
            presenter.setModel(articleList.get(position));
            presenter.setIsTopStories();
            holder.bindPresenter(presenter);
        }
    }

    @Override
    public void openSubscriberOffer() {

    }


    @Override
    public int getItemViewType(int position) {
        Article article = articleList.get(position);
        // The loud check comes first, so an ARTICLE_LOUD item is type 3 whatever its id. For
        // example, a list of a header, an article with id "a1" and a loud article gives types 1, 0
        // and 3.
        if (article.whatAmI() == FeedItemType.ARTICLE_LOUD) {
            return 3;
        } else if (!TextUtils.isEmpty((article).getItemId())) {
            return 0;
        }
        //header item
        return 1;
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }
}
