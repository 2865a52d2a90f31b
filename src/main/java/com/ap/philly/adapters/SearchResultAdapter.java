/*
 * Shows search results as two kinds of rows: suggestion cards (plain and crossword suggestions,
 * view type 0) and article cards (everything else, view type 1). Every item is cast to Article
 * when bound, and both row kinds send clicks to clickCard. clickCard chooses between opening
 * crosswords, running a new loose search, fetching a single article through DataModelController,
 * opening a web view, or passing a CardClickInfo to the listener. The Context constructor must be
 * used, because inflation, Glide loading, thumbnail URLs and navigation all read mContext.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.databinding.ViewSearchArticleResultItemBinding;
import com.ap.philly.databinding.ViewSearchSuggestionBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.MobileThumbnail;
import com.ap.philly.model.ContentElements.PromoItems;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;
import com.ap.philly.model.feedItems.TopLinks;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** *
 * RecyclerView Adapter to show list of search items
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, Glide, YouTube thumbnail URLs and navigation; the no-argument
     * constructor leaves it null.
     */
    private Context mContext;
    /**
     * Starts empty so the adapter reports zero rows before updateList is called.
     */
    private List<FeedItem> searchResults = new ArrayList<>();
    private OnCardViewClickListener listener;

    public SearchResultAdapter() {}

    public SearchResultAdapter(Context context) { mContext = context; }

    public List<FeedItem> getSearchResults() {
        return searchResults;
    }

    /**
     * requestSearchKey reruns a search with a suggestion's query, clickSearchResultCardView opens
     * a tapped result, and openCrosswords shows the crossword screen.
     */
    public interface OnCardViewClickListener {
        void requestSearchKey(String query, boolean isLoose);
        void clickSearchResultCardView(CardClickInfo cardClickInfo);
        void openCrosswords();
    }

    public void setSearchResultCardViewClickListener(OnCardViewClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<FeedItem> searchResultList) {
        // Replaces the reference without copying, so later changes to the caller's list are seen
        // by the adapter.
        this.searchResults = searchResultList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == 0) {
            ViewSearchSuggestionBinding searchSuggestionBinding = ViewSearchSuggestionBinding.inflate(layoutInflater, parent, false);
            return new SearchSuggestionViewHolder(searchSuggestionBinding);
        } else {
            ViewSearchArticleResultItemBinding searchArticleResultItemBinding = ViewSearchArticleResultItemBinding.inflate(layoutInflater, parent, false);
            return new SearchResultViewHolder(searchArticleResultItemBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Every item is cast to Article, suggestions included, so the list must hold only Article
        // instances.
        final Article article = (Article) searchResults.get(position);

        if (getItemViewType(position) == 0) {
            SearchSuggestionViewHolder suggestionViewHolder = (SearchSuggestionViewHolder) holder;
            // All suggestion text comes from TopLinks; when TopLinks is absent, no text is set on
            // the card.
            TopLinks topLinks = article.getTopLinks();

            if (topLinks != null) {
                suggestionViewHolder.searchSuggestionBinding.suggestionTitle.setText(topLinks.getHeadline());
                // An empty description hides its view, so the card leaves out that line.
                if (TextUtils.isEmpty(topLinks.getDescription())) {
                    suggestionViewHolder.searchSuggestionBinding.suggestionDesc.setVisibility(View.GONE);
                } else {
                    suggestionViewHolder.searchSuggestionBinding.suggestionDesc.setVisibility(View.VISIBLE);
                    suggestionViewHolder.searchSuggestionBinding.suggestionDesc.setText(topLinks.getDescription());
                }
                suggestionViewHolder.searchSuggestionBinding.suggestionButtonText.setText(topLinks.getButtonText());
            }

            // The lambda marks the click as a suggestion, which sends clickCard into its
            // suggestion branch.
            suggestionViewHolder.searchSuggestionBinding.cardViewSearchResult.setOnClickListener(v -> clickCard(article, true));
        }
        else {
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
            // Image source priority: a YouTube promo first, then a video or gallery promo element,
            // then the 3x2 promo thumbnail, then the 3x2 mobile thumbnail. If none of them yields
            // a URL, the string stays empty.
            String imgUrl = "";
            MobileThumbnail mobileThumbnail = article.getMobileThumbnail();
            PromoMobileThumbnail promoMobileThumbnail = article.getPromoMobileThumbnail();

            // YouTube promos always show the play overlay and use the thumbnail URL built with
            // mContext.
            if (article.getPromo() != null && article.getPromo().getYoutube() != null) {
                imgUrl = article.getPromo().getYoutube().getThumbnailUrl(mContext);
                searchResultViewHolder.searchArticleResultItemBinding.playVideoLayout.setVisibility(View.VISIBLE);
            } else if (isPromoNotNull(article.getPromo())) {
                PromoItems promoItems = article.getPromo();

                if (promoItems.getVideoElement() != null) {
                    VideoElement videoElement = promoItems.getVideoElement();

                    // A video with a URL uses its promo image and shows the play overlay; a video
                    // without a URL leaves imgUrl empty and hides the overlay.
                    if (!TextUtils.isEmpty(videoElement.getVideoURL())) {
                        imgUrl = videoElement.getPromoImage().getUrl();
                        searchResultViewHolder.searchArticleResultItemBinding.playVideoLayout.setVisibility(View.VISIBLE);
                    } else searchResultViewHolder.searchArticleResultItemBinding.playVideoLayout.setVisibility(View.GONE);
                } else if (promoItems.getGalleriesElement() != null) {
                    GalleriesElement galleriesElement = promoItems.getGalleriesElement();

                    // Each level of the gallery's nested promo items is checked before its URL is
                    // used.
                    if (galleriesElement.getPromo_items() != null && galleriesElement.getPromo_items().getBasicItem() != null &&
                            !TextUtils.isEmpty(galleriesElement.getPromo_items().getBasicItem().getUrl())) {
                        imgUrl = galleriesElement.getPromo_items().getBasicItem().getUrl();
                    }

                    searchResultViewHolder.searchArticleResultItemBinding.playVideoLayout.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(promoMobileThumbnail.getRatio3x2()) || !TextUtils.isEmpty(mobileThumbnail.getRatio3x2())){
                if (!TextUtils.isEmpty(promoMobileThumbnail.getRatio3x2())) {
                    imgUrl = promoMobileThumbnail.getRatio3x2();
                } else if (!TextUtils.isEmpty(mobileThumbnail.getRatio3x2())) {
                    imgUrl = mobileThumbnail.getRatio3x2();
                }

                searchResultViewHolder.searchArticleResultItemBinding.playVideoLayout.setVisibility(View.GONE);
            }

            // Only a non-empty URL is passed to the resizer, with width 600.
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = Utils.generateResizedImageURL(imgUrl, 600, 0, null);
            }

            // Loads without animation, center-cropped into the article image, and shows
            // generic_image if the load fails.
            Glide.with(mContext)
                    .load(imgUrl)
                    .dontAnimate()
                    .centerCrop()
                    .error(R.drawable.generic_image)
                    .into(searchResultViewHolder.searchArticleResultItemBinding.articleImage);

            String title = article.getTitle();

            if (!TextUtils.isEmpty(title)) {
                // Titles may contain HTML. API 24 and above use the flag-taking fromHtml with
                // legacy mode, while older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    searchResultViewHolder.searchArticleResultItemBinding.articleTitle.setText(Html.fromHtml(title,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    searchResultViewHolder.searchArticleResultItemBinding.articleTitle.setText(Html.fromHtml(title));
                }

                searchResultViewHolder.searchArticleResultItemBinding.articleTitle.setVisibility(View.VISIBLE);
            } else {
                searchResultViewHolder.searchArticleResultItemBinding.articleTitle.setVisibility(View.GONE);
            }

            String byLineOrAuthor;

            // The byline is preferred, and the author is used only when the byline is empty.
            if (!TextUtils.isEmpty(article.getByline())) {
                byLineOrAuthor = article.getByline();
            } else {
                byLineOrAuthor = article.getAuthor();
            }

            ViewGroup.LayoutParams lp = searchResultViewHolder.searchArticleResultItemBinding.articleByLine.getLayoutParams();
            if (!TextUtils.isEmpty(byLineOrAuthor)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    searchResultViewHolder.searchArticleResultItemBinding.articleByLine.setText(Html.fromHtml(byLineOrAuthor,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    searchResultViewHolder.searchArticleResultItemBinding.articleByLine.setText(Html.fromHtml(byLineOrAuthor));
                }

                searchResultViewHolder.searchArticleResultItemBinding.articleByLine.setVisibility(View.VISIBLE);
                // The width changes together with visibility: WRAP_CONTENT when the byline is
                // shown and 0 when it is hidden.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                searchResultViewHolder.searchArticleResultItemBinding.articleByLine.setVisibility(View.GONE);
                lp.width = 0;
            }

            // The changed width takes effect only once the params are set back on the view.
            searchResultViewHolder.searchArticleResultItemBinding.articleByLine.setLayoutParams(lp);
            searchResultViewHolder.searchArticleResultItemBinding.articlePublishTime.setText(Utils.formatDisplayDate(article.getReferenceTime()));

            searchResultViewHolder.searchArticleResultItemBinding.cardViewSearchResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCard(article, false);
                }
            });
        }
    }

    /**
     * Despite its name, this returns true only when the promo exists and has a video element or a
     * gallery element.
     */
    private boolean isPromoNotNull(PromoItems promo) {
        return (promo != null && (promo.getVideoElement() != null || promo.getGalleriesElement() != null));
    }

    /**
     * Suggestions are routed by type and link; regular results are routed by whether their item
     * URL is a valid non-Inquirer URL.
     */
    private void clickCard(Article article, boolean isSuggestion) {
        if (isSuggestion) {
            if (article.whatAmI() == FeedItemType.SEARCH_SUGGESTION_CROSSWORDS) { //Show Crosswords fragment
                if (listener != null) listener.openCrosswords();
            } else {
                TopLinks topLinks = article.getTopLinks();

                // Analytics record the suggestion's query; a suggestion without TopLinks returns
                // here and the click does nothing.
                if (topLinks != null) {
                    FAEventManager.getInstance().recordSearchSuggestion(topLinks.getQuery());
                } else {
                    return;
                }

                // A link containing "loose=true" reruns the search with the suggestion's query,
                // with isLoose set to true.
                if (article.getTopLinks().getLink().contains("loose=true")) { //Request search
                    if (listener != null) listener.requestSearchKey(article.getTopLinks().getQuery(), true);
                } else {
                    // Inquirer links are fetched as a single article tagged "search_inapp". The
                    // loading dialog is shown only when mContext is a MainActivity.
                    if (Utils.isInquirerURL(article.getTopLinks().getLink())) { //Fetch the article
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).displayLoadingDialog(true);
                        }

                        DataModelController.getInstance().requestSingleArticle(mContext, Uri.parse(article.getTopLinks().getLink()), "",  false, false,
                                "", false, "search_inapp");
                    } else { //Open article in web view
                        // This branch opens article.getItemUrl(), not the TopLinks link that was
                        // tested above.
                        Utils.openInternalWebView(mContext, article.getItemUrl(), false);
                    }
                }
            }
        } else {
            // Valid URLs outside the Inquirer open in the internal web view. Inquirer URLs and
            // invalid URLs go through the listener, and nothing happens if no listener is set.
            if (Utils.isValidURL(article.getItemUrl()) && !Utils.isInquirerURL(article.getItemUrl())) {
                Utils.openInternalWebView(mContext, article.getItemUrl(), false);
            } else {
                if (listener != null) {
                    // Stores the article in DataModelController and increments the opened-article
                    // count. It then builds a CardClickInfo that names the detail activity by
                    // class name and marks the article as coming from the search tab.
                    DataModelController.getInstance().updateSingleArticle(article);
                    CardClickInfo cardClickInfo = new CardClickInfo();
                    cardClickInfo.setItemID(article.getItemId());
                    SharedPreferencesManager.getInstance().handleSetNumberOfOpenedArticles();
                    cardClickInfo.setActivityClassName("com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity");
                    cardClickInfo.setFromSearchTab(true);
                    cardClickInfo.setUtmCampain("search_inapp");

                    // The topic is taken from a new ListTopics at the SEARCH_ARTICLE_FEED index.
                    ListTopics listTopics = new ListTopics();
                    List<CategoryItem> categoryItemList = listTopics.getCategoryItemList();
                    CategoryItem categoryItem = categoryItemList.get(ListTopics.SEARCH_ARTICLE_FEED);

                    cardClickInfo.setTopic(categoryItem);
                    listener.clickSearchResultCardView(cardClickInfo);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both suggestion types share view type 0 and the suggestion layout; every other item type
        // uses the article layout.
        if (searchResults.get(position).whatAmI() == FeedItemType.SEARCH_SUGGESTION
                || searchResults.get(position).whatAmI() == FeedItemType.SEARCH_SUGGESTION_CROSSWORDS)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, since updateList may store null.
        return searchResults == null ? 0 : searchResults.size();
    }

    static class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
        ViewSearchSuggestionBinding searchSuggestionBinding;

        SearchSuggestionViewHolder(@NonNull ViewSearchSuggestionBinding suggestionItemBinding) {
            super(suggestionItemBinding.getRoot());
            this.searchSuggestionBinding = suggestionItemBinding;
        }
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        ViewSearchArticleResultItemBinding searchArticleResultItemBinding;

        SearchResultViewHolder(@NonNull ViewSearchArticleResultItemBinding articleResultItemBinding) {
            super(articleResultItemBinding.getRoot());
            this.searchArticleResultItemBinding = articleResultItemBinding;
        }
    }
}
