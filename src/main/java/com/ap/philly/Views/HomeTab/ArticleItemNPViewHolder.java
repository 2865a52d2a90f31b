/*
 * Feed card holder for one article layout. The constructor sends card, bookmark and share taps to
 * the inherited feedItemPresenter, passing false on a card tap. The presenter then pushes the
 * title, description, date, author, section and bookmark icon back through the ArticleNPView
 * methods.
 */
package com.ap.philly.Views.HomeTab;

import android.os.Build;
import android.text.Html;
import android.view.View;

import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.ViewArticleFeedCardNpBinding;

public class ArticleItemNPViewHolder extends FeedItemViewHolder implements ArticleNPView {

    private ViewArticleFeedCardNpBinding articleFeedCardNpBinding;

    public ArticleItemNPViewHolder(ViewArticleFeedCardNpBinding articleFeedCardNpBinding) {
        super(articleFeedCardNpBinding.getRoot());

        this.articleFeedCardNpBinding = articleFeedCardNpBinding;

        articleFeedCardNpBinding.cardViewArticleNP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedItemPresenter.onCardClicked(false);
            }
        });
        articleFeedCardNpBinding.bookmarkICNP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedItemPresenter.onBookMarkClicked();
            }
        });
        articleFeedCardNpBinding.shareICNP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedItemPresenter.onShareClicked();
            }
        });
        // Before Lollipop the card would otherwise pad its content to avoid the rounded corners.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            articleFeedCardNpBinding.cardViewArticleNP.setPreventCornerOverlap(false);
        }

    }

    @Override
    public void displayArticleTitle(String string) {
        // HTML tags and entities in the title are rendered as styled text. The flagged fromHtml
        // overload exists only from Android N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            articleFeedCardNpBinding.headlineArticleNP.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
        else
            articleFeedCardNpBinding.headlineArticleNP.setText(Html.fromHtml(string));
    }

    @Override
    public void displayArticleDescription(String string) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            articleFeedCardNpBinding.descriptionArticleNP.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
        else
            articleFeedCardNpBinding.descriptionArticleNP.setText(Html.fromHtml(string));
    }

    @Override
    public void displayArticleDate(long date) {
        // The timestamp is turned into display text by Utils.formatDisplayDate.
        String formattedDate = Utils.formatDisplayDate(date);
        articleFeedCardNpBinding.dateArticleNP.setText(formattedDate);
    }

    @Override
    public void displayArticleAuthor(String string) {
        // Recycled holders may have hidden the author earlier, so visibility is set explicitly in
        // both branches.
        if (Utils.isNonAuthor(string)) {
            articleFeedCardNpBinding.articleAuthorNP.setVisibility(View.GONE);
        } else {
            articleFeedCardNpBinding.articleAuthorNP.setText(string);
            articleFeedCardNpBinding.articleAuthorNP.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayArticleSection(String string) {
        articleFeedCardNpBinding.articleSectionNP.setText(string);
    }

    @Override
    public void changeBookmarkIcon(int resId) {
        articleFeedCardNpBinding.bookmarkICNP.setImageResource(resId);
    }

    @Override
    public void resetCard() {

    }
}
