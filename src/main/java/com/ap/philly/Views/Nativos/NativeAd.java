/*
 * Adapts a Nativo native ad to the app's feed card. getLayout names view_nativo_article_feed_card,
 * bindViews caches its title, author, "by" label and image views, and the getters return them.
 * getPreviewImageView tidies the text already in those views. It removes a leading "by " or "By "
 * from the author and shows the "by" label only when an author remains. It also strips a trailing
 * marker or an invalid last character from the title.
 */
package com.ap.philly.Views.Nativos;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;

import java.util.Date;

import net.nativo.sdk.ntvadtype.nativead.NtvNativeAdInterface;

public class NativeAd implements NtvNativeAdInterface {

    private View view;
    private TextView vArticleTitle;
    private TextView vArticleAuthor;
    private View vArticleAuthorBy;
    private ImageView vImage;

    /**
     * Scratch copy of the title text, used only inside getPreviewImageView.
     */
    private String title;


    @Override
    public void bindViews(View view) {
        this.view = view;
        this.vArticleTitle = view.findViewById(R.id.headlineArticle);
        // The title's line height is set to 32 once, at bind time.
        Utils.setLineHeight(view.getContext(), vArticleTitle, 32);
        this.vArticleAuthor = view.findViewById(R.id.articleAuthor);
        this.vArticleAuthorBy = view.findViewById(R.id.articleBy);
        this.vImage = view.findViewById(R.id.articleImage);
    }

    @Override
    public View getAdContainerView() {
        return this.view;
    }

    @Override
    public TextView getDateLabel() {
        return null;
    }

    @Override
    public TextView getTitleLabel() {
        return vArticleTitle;
    }

    @Override
    public TextView getPreviewTextLabel() {
        return null;
    }

    @Override
    public ImageView getPreviewImageView() {
        boolean authorPresent = false;
        if (this.vArticleAuthor != null) {
            String author = this.vArticleAuthor.getText().toString();
            String updateAuthor = author;

            // Only the exact prefixes "by " and "By " are removed, e.g. "By Staff" becomes "Staff"
            // while "BY Staff" is left unchanged.
            if(author.startsWith("by ") || author.startsWith("By ")) {
                updateAuthor = author.substring(3);
                this.vArticleAuthor.setText(updateAuthor);
            }

            authorPresent = !TextUtils.isEmpty(updateAuthor);
            this.vArticleAuthorBy.setVisibility(authorPresent ? View.VISIBLE : View.GONE);
            // The author view is always made visible, even when empty; only the "by" label is
            // hidden.
            this.vArticleAuthor.setVisibility(View.VISIBLE);
        }

        this.title = this.vArticleTitle.getText().toString();
        this.title = this.title.trim();

        // An empty title has no last character to check.
        String lastCharacter = title.isEmpty() ? "" : title.substring(title.length() - 1);
        // A trailing "&#xe164;" text is cut off, e.g. "Headline &#xe164;" becomes "Headline" after
        // the final trim. Otherwise a last character rejected by Utils.containsValidCharacter is
        // dropped.
        if(this.title.endsWith("&#xe164;"))
            this.title = this.title.substring(0, this.title.lastIndexOf("&#xe164;"));
        else {
            if (!this.title.isEmpty() && !Utils.containsValidCharacter(lastCharacter))
                this.title = this.title.substring(0, this.title.length() - 1);
        }

        this.title = this.title.trim();
        this.vArticleTitle.setText(this.title);

        return vImage;
    }

    @Override
    public TextView getAuthorLabel() {
        return vArticleAuthor;
    }

    @Override
    public ImageView getAdChoicesImageView() {
        return null;
    }

    @Override
    public int getLayout(Context context) {
        return R.layout.view_nativo_article_feed_card;
    }

    @Override
    public String formatDate(Date date) {
        return null;
    }

    @Override
    public void displaySponsoredIndicators(boolean showIndicators) {

    }
}
