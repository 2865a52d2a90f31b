/*
 * Drives one "loud" article card in the home feed. The constructor routes card, bookmark and share
 * taps to the presenter that the base class holds. The presenter then calls the ArticleLoudView
 * methods to fill in the headline, author, date, photo, section and synopsis. The constructor also
 * records the inflated text size of five text views once. After that, updateTextSize rescales each
 * view from its recorded base size, not from its current size. Title and author strings are parsed
 * as HTML with the Html.fromHtml overload that suits the device's API level.
 */
package com.ap.philly.Views.HomeTab;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewArticleFeedCardLoudBinding;
import com.bumptech.glide.Glide;

import java.util.HashMap;

public class ArticleLoudItemViewHolder extends FeedItemViewHolder implements ArticleLoudView {

    private ViewArticleFeedCardLoudBinding articleFeedCardLoudBinding;
    private Context context;
    /**
     * Maps a text view's id to its pixel text size as inflated. setTextZoom ignores any view whose
     * id is missing from this map.
     */
    private HashMap<Integer, Float> textZoom = new HashMap<>();

    public ArticleLoudItemViewHolder(ViewArticleFeedCardLoudBinding loudBinding, int textSize) {
        super(loudBinding.getRoot());
        context = loudBinding.getRoot().getContext();
        this.articleFeedCardLoudBinding = loudBinding;

        // The card listener checks for null because the presenter only exists between
        // bindPresenter and unbindPresenter in the base class.
        this.articleFeedCardLoudBinding.cardViewArticle.setOnClickListener(view -> {
            if (feedItemPresenter != null) {
                feedItemPresenter.onCardClicked(false);
            }
        });

        Utils.setLineHeight(context,articleFeedCardLoudBinding.headlineArticle,24);

        // handle book mark button
        articleFeedCardLoudBinding.bookmarkIC.setVisibility(View.VISIBLE);
        // set click listener
        articleFeedCardLoudBinding.bookmarkIC.setOnClickListener(v -> {
            // Taps that Utils.isFasterTap flags return early, so they never reach the presenter.
            if (Utils.isFasterTap()) {
                return;
            }
            feedItemPresenter.onBookMarkClicked();
        });
        // handle share button
        articleFeedCardLoudBinding.shareIC.setVisibility(View.VISIBLE);
        //set click listener
        articleFeedCardLoudBinding.shareIC.setOnClickListener(v -> {
            if (Utils.isFasterTap()) {
                return;
            }
            feedItemPresenter.onShareClicked();
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            articleFeedCardLoudBinding.cardViewArticle.setPreventCornerOverlap(false);
        }

        // These base sizes must be recorded before the updateTextSize call below. Without them,
        // setTextZoom finds no keys and the initial textSize has no effect.
        textZoom.put(articleFeedCardLoudBinding.headlineArticle.getId(), articleFeedCardLoudBinding.headlineArticle.getTextSize());
        textZoom.put(articleFeedCardLoudBinding.synopsisArticle.getId(), articleFeedCardLoudBinding.synopsisArticle.getTextSize());
        textZoom.put(articleFeedCardLoudBinding.articleAuthor.getId(), articleFeedCardLoudBinding.articleAuthor.getTextSize());
        textZoom.put(articleFeedCardLoudBinding.dateArticle.getId(), articleFeedCardLoudBinding.dateArticle.getTextSize());
        textZoom.put(articleFeedCardLoudBinding.articleSection.getId(), articleFeedCardLoudBinding.articleSection.getTextSize());

        updateTextSize(textSize);
    }

    @Override
    public void setBackgroundColor(int color) {
        articleFeedCardLoudBinding.contentLayout.setBackgroundColor(color);
    }

    @Override
    public void displayArticleTitle(String title) {
        // On API 24 and higher the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used, and
        // older devices get the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            articleFeedCardLoudBinding.headlineArticle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            articleFeedCardLoudBinding.headlineArticle.setText(Html.fromHtml(title));
        }
        // The content description is built from the raw title string, including any markup, not
        // from the parsed text.
        articleFeedCardLoudBinding.headlineArticle.setContentDescription("Article " + title + " Link");
    }

    @Override
    public void displayArticleAuthor(String articleAuthor) {
        ViewGroup.LayoutParams layoutParams = articleFeedCardLoudBinding.articleAuthor.getLayoutParams();
        // A value that Utils.isNonAuthor accepts hides the view and sets its width to 0. Otherwise
        // the width goes back to WRAP_CONTENT, undoing a 0 width left by an earlier binding of
        // this recycled holder.
        if (Utils.isNonAuthor(articleAuthor)) {
            articleFeedCardLoudBinding.articleAuthor.setVisibility(View.GONE);
            layoutParams.width = 0;
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                articleFeedCardLoudBinding.articleAuthor.setText(Html.fromHtml(articleAuthor, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                articleFeedCardLoudBinding.articleAuthor.setText(Html.fromHtml(articleAuthor));
            }
            articleFeedCardLoudBinding.articleAuthor.setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The layout params are reassigned so that the changed width takes effect in the next
        // layout pass.
        articleFeedCardLoudBinding.articleAuthor.setLayoutParams(layoutParams);
    }

    @Override
    public void displayDate(long dateTimestamp) {
        String formattedDate = Utils.formatDisplayDate(dateTimestamp);
        articleFeedCardLoudBinding.dateArticle.setText(formattedDate);
    }

    @Override
    public void setPhoto(String imageURL, String caption, String credit, boolean shouldRetry) {
        // There are three cases: a non-empty URL loads with centerCrop; an empty URL with
        // shouldRetry shows a gray box; otherwise the whole container is hidden. The container is
        // made visible first because the third case may have hidden it during a previous binding.
        articleFeedCardLoudBinding.imageContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imageURL)) {
            Glide.with(PhillyApplication.getInstance())
                    .load(imageURL)
                    .dontAnimate()
                    .centerCrop()
                    .into(articleFeedCardLoudBinding.articleImage);
            articleFeedCardLoudBinding.articleImage.setVisibility(View.VISIBLE);
            articleFeedCardLoudBinding.articleImage.setContentDescription(caption + " Image");
            articleFeedCardLoudBinding.articleImageLayout.setVisibility(View.VISIBLE);
        } else if(shouldRetry){
            // Loading a null String through Glide replaces any image left from a previous binding
            // before the gray background is applied.
            Glide.with(PhillyApplication.getInstance())
                    .load((String) null)
                    .into(articleFeedCardLoudBinding.articleImage);
            articleFeedCardLoudBinding.articleImage.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.inqGray));
            articleFeedCardLoudBinding.articleImage.setVisibility(View.VISIBLE);
            articleFeedCardLoudBinding.articleImage.setContentDescription(caption + " Image");
            articleFeedCardLoudBinding.articleImageLayout.setVisibility(View.VISIBLE);
        }
        else {
            articleFeedCardLoudBinding.articleImage.setVisibility(View.GONE);
            articleFeedCardLoudBinding.articleImageLayout.setVisibility(View.GONE);
            articleFeedCardLoudBinding.imageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeBookmarkIcon(int resId) {
        articleFeedCardLoudBinding.bookmarkIC.setImageResource(resId);
    }

    @Override
    public void displayArticleSection(String articleSection) {
        articleFeedCardLoudBinding.articleSection.setText(articleSection);
        articleFeedCardLoudBinding.articleSection.setContentDescription("Section " + articleSection + " Link");
    }

    @Override
    public void displaySynopsis(String synopsis) {
        // A null or empty synopsis hides the view, and the else branch re-shows it when the holder
        // is reused.
        if (!TextUtils.isEmpty(synopsis)) {
            articleFeedCardLoudBinding.synopsisArticle.setText(synopsis);
            articleFeedCardLoudBinding.synopsisArticle.setVisibility(View.VISIBLE);
        } else {
            articleFeedCardLoudBinding.synopsisArticle.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetCard() {

    }

    /**
     * Covers the same five views whose base sizes the constructor records, so each of them has an
     * entry in textZoom.
     */
    public void updateTextSize(int textSize) {
        setTextZoom(articleFeedCardLoudBinding.headlineArticle, textSize);
        setTextZoom(articleFeedCardLoudBinding.synopsisArticle, textSize);
        setTextZoom(articleFeedCardLoudBinding.articleAuthor, textSize);
        setTextZoom(articleFeedCardLoudBinding.dateArticle, textSize);
        setTextZoom(articleFeedCardLoudBinding.articleSection, textSize);
    }

    private void setTextZoom(TextView textView, int textSize) {
        // Utils.changeTextSize receives the recorded base size and the requested textSize level,
        // never the view's current size.
        if (textZoom.containsKey(textView.getId())) {
            Utils.changeTextSize(textView, textZoom.get(textView.getId()), textSize);
        }
    }
}
