/*
 * Binds one article card in a feed list. A presenter held by the base holder calls the ArticleView
 * methods to fill in the headline, author, date, section or live-blog label, synopsis, image or
 * video, and timeline list. Taps on the card, play button, bookmark, share and timeline rows are
 * sent back to that presenter. Several methods toggle the same containers (image container,
 * section layout, timeline views), so what ends up visible depends on the order of calls. Text
 * sizing works in two steps: setStoryStyle records a base size for each view, and updateTextSize
 * rescales from those bases.
 */
package com.ap.philly.Views.HomeTab;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.CustomYoutubeView;
import com.ap.philly.Views.ContentElements.CustomVideoPlayerView;
import com.ap.philly.adapters.TimeLinesAdapter;
import com.ap.philly.databinding.ViewArticleFeedCardBinding;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.OriginalSite;
import com.ap.philly.model.TimeLines;
import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * Holds no article data of its own beyond the video key and the recorded text sizes. All content
 * arrives through the ArticleView callbacks, and this holder also receives row taps from its
 * TimeLinesAdapter.
 */
public class ArticleItemViewHolder extends FeedItemViewHolder implements ArticleView, TimeLinesAdapter.OnTimeLinesTap {

    private ViewArticleFeedCardBinding articleFeedCardBinding;

    private Animation mBlinkAnimation;
    private TimeLinesAdapter timeLinesAdapter;
    /**
     * Key of the inline video currently shown. displayMainDishVideo sets it, while the constructor
     * and setPhoto reset it to the empty string, so an empty key means no inline video is loaded.
     */
    private String key;
    /**
     * Maps a view id to that view's text size in pixels, captured right after setStoryStyle
     * applies its styles. setTextZoom skips any view without an entry, so updateTextSize changes
     * nothing before the first setStoryStyle call.
     */
    private HashMap<Integer, Float> textZoom = new HashMap<>();
    /**
     * User text-size adjustment fixed at construction. It is applied to this card's views in
     * setStoryStyle and also handed to the timeline adapter.
     */
    private int textSizeChange;

    public ArticleItemViewHolder(ViewArticleFeedCardBinding articleFeedCardBinding, int textSizeChange) {
        super(articleFeedCardBinding.getRoot());
        this.articleFeedCardBinding = articleFeedCardBinding;
        this.textSizeChange = textSizeChange;

        // A tap on the card body reports false and a tap on the play button reports true, which
        // lets the presenter tell a plain open from a request to play video.
        this.articleFeedCardBinding.cardViewArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (feedItemPresenter != null) {
                    feedItemPresenter.onCardClicked(false);
                }
            }
        });

        // The bullet is followed by a space so it sits apart from the live label that comes after
        // it.
        this.articleFeedCardBinding.blinkDotText.setText("\u2022 ");
        this.mBlinkAnimation = AnimationUtils.loadAnimation(
                this.articleFeedCardBinding.cardViewArticle.getContext(),
                R.anim.blink);
        this.articleFeedCardBinding.blinkDotText.setAnimation(this.mBlinkAnimation);

        this.articleFeedCardBinding.playVideoLayout.setOnClickListener(v -> {
            if (feedItemPresenter != null) {
                feedItemPresenter.onCardClicked(true);
            }
        });

        // Bookmark and share taps are dropped when Utils.isFasterTap reports a tap that came too
        // quickly, which keeps a double tap from toggling or sharing twice.
        this.articleFeedCardBinding.bookmarkIC.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.bookmarkIC.setOnClickListener(view -> {
            if (Utils.isFasterTap()) {
                return;
            }
            feedItemPresenter.onBookMarkClicked();
        });

        this.articleFeedCardBinding.shareIC.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.shareIC.setOnClickListener(view -> {
            if (Utils.isFasterTap()) {
                return;
            }
            feedItemPresenter.onShareClicked();
        });

        // Before Lollipop, the card would otherwise add inner padding to keep content clear of its
        // rounded corners.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.articleFeedCardBinding.cardViewArticle.setPreventCornerOverlap(false);
        }

        this.key = "";
        this.articleFeedCardBinding.timeLinesRCV.setLayoutManager(new LinearLayoutManager(this.articleFeedCardBinding.cardViewArticle.getContext()));
        this.timeLinesAdapter = new TimeLinesAdapter(textSizeChange);
        this.articleFeedCardBinding.timeLinesRCV.setAdapter(timeLinesAdapter);
        // The timeline views start hidden and are shown only when displayLiveBlog finds a usable
        // list.
        setVisibilityTimeLines(false);

    }

    public String getKey() {
        return key;
    }

    @Override
    public void setVisibilityTimeLines(boolean shouldVisible) {
        // The header and the list are toggled together, so neither can show without the other.
        this.articleFeedCardBinding.timeLineLayout.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
        this.articleFeedCardBinding.timeLinesRCV.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideFeaturedContainer() {
        this.articleFeedCardBinding.imageContainer.setVisibility(View.GONE);
        this.articleFeedCardBinding.youtubeVideo.setVisibility(View.GONE);
    }

    private void initTimeLinesAdapter(TimeLines timeLines) {
        // The expand button is hidden when the list is already expanded or has exactly two
        // entries. A three-entry collapsed list shows the button, while a two-entry list never
        // does.
        this.articleFeedCardBinding.expandButton.setVisibility(timeLines.isExpanded() || timeLines.getTimeLineList().size() == 2 ? View.GONE : View.VISIBLE);
        setVisibilityTimeLines(true);
        this.timeLinesAdapter.setOnTimeLinesTap(this);
        this.timeLinesAdapter.setTimeLinesList(timeLines);
        // Expanding writes back into the TimeLines object, so the expanded state stays with the
        // data when the card is bound again. notifyDataSetChanged makes the adapter redraw with
        // the full list.
        this.articleFeedCardBinding.expandButton.setOnClickListener(v -> {
            timeLines.setExpanded(true);
            this.articleFeedCardBinding.expandButton.setVisibility(View.GONE);
            this.timeLinesAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Applies colours and text appearances for the story style and then records base text sizes.
     * Anything other than "breaking", "big-news" or "quiet", including null or empty, gets the
     * standard set. "breaking" also hides the section label; displayArticleSection turns it back
     * on only if it runs afterwards.
     */
    @Override
    public void setStoryStyle(Context context, String storyStyle) {
        int textStyle, textAppearance, variant, titleStyle, liveBlogStyle;
        // Headline line spacing passed to Utils.setLineHeight: 32 by default, 29 for "breaking"
        // and 36 for "big-news".
        int lineSpacing = 32, color;
        this.articleFeedCardBinding.headlineArticle.setAllCaps(false);

        if (TextUtils.isEmpty(storyStyle)) {
            color = R.color.inqPairCardBackGround;
            textStyle = R.style.card_head_standard;
            textAppearance = R.style.card_synopsis_standard;
            variant = R.style.card_author_standard;
            titleStyle = R.style.card_date_standard;
            liveBlogStyle = R.style.card_live_blog;
        } else {
            switch (storyStyle) {
                default:
                    color = R.color.inqPairCardBackGround;
                    textStyle = R.style.card_head_standard;
                    textAppearance = R.style.card_synopsis_standard;
                    variant = R.style.card_author_standard;
                    titleStyle = R.style.card_date_standard;
                    liveBlogStyle = R.style.card_live_blog;
                    break;
                case "breaking":
                    color = R.color.inqGrey;
                    textStyle = R.style.card_head_line_breaking;
                    textAppearance = R.style.card_synopsis_breaking;
                    variant = R.style.card_author_breaking;
                    titleStyle = R.style.card_date_breaking;
                    liveBlogStyle = R.style.card_live_blog_breaking;
                    lineSpacing = 29;
                    this.articleFeedCardBinding.articleSection.setVisibility(View.GONE);
                    break;
                case "big-news":
                    color = R.color.inqPairCardBackGround;
                    textStyle = R.style.card_head_big_news;
                    textAppearance = R.style.card_synopsis_standard;
                    variant = R.style.card_author_standard;
                    titleStyle = R.style.card_date_standard;
                    liveBlogStyle = R.style.card_live_blog;
                    lineSpacing = 36;
                    break;
                case "quiet":
                    color = R.color.inqPairCardBackGround;
                    textStyle = R.style.card_head_quiet;
                    textAppearance = R.style.card_synopsis_standard;
                    variant = R.style.card_author_standard;
                    titleStyle = R.style.card_date_standard;
                    liveBlogStyle = R.style.card_live_blog;
                    break;
            }
        }
        this.articleFeedCardBinding.cardViewArticle.setBackgroundColor(context.getResources().getColor(color));
        TextViewCompat.setTextAppearance(this.articleFeedCardBinding.liveBlogText, liveBlogStyle);
        androidx.core.widget.TextViewCompat.setTextAppearance(this.articleFeedCardBinding.headlineArticle, textStyle);
        TextViewCompat.setTextAppearance(this.articleFeedCardBinding.synopsisArticle, textAppearance);
        TextViewCompat.setTextAppearance(this.articleFeedCardBinding.articleAuthor, variant);
        TextViewCompat.setTextAppearance(this.articleFeedCardBinding.dateArticle, titleStyle);
        Utils.setLineHeight(context, this.articleFeedCardBinding.headlineArticle, lineSpacing);
        // Sizes are read only after setTextAppearance so that the bases reflect the new style
        // rather than an earlier zoom. Each style call overwrites these entries.
        textZoom.put(this.articleFeedCardBinding.headlineArticle.getId(), this.articleFeedCardBinding.headlineArticle.getTextSize());
        textZoom.put(this.articleFeedCardBinding.liveBlogText.getId(), this.articleFeedCardBinding.liveBlogText.getTextSize());
        textZoom.put(this.articleFeedCardBinding.synopsisArticle.getId(), this.articleFeedCardBinding.synopsisArticle.getTextSize());
        textZoom.put(this.articleFeedCardBinding.articleAuthor.getId(), this.articleFeedCardBinding.articleAuthor.getTextSize());
        textZoom.put(this.articleFeedCardBinding.dateArticle.getId(), this.articleFeedCardBinding.dateArticle.getTextSize());
        // The dot's base size is recorded only once, since no style is applied to it here and
        // later reads would pick up an already scaled size.
        if (!textZoom.containsKey(this.articleFeedCardBinding.blinkDotText.getId())) {
            textZoom.put(this.articleFeedCardBinding.blinkDotText.getId(), this.articleFeedCardBinding.blinkDotText.getTextSize());
        }
        textZoom.put(this.articleFeedCardBinding.articleSection.getId(), this.articleFeedCardBinding.articleSection.getTextSize());
        updateTextSize(textSizeChange);

        // The top padding goes on only when both the image container and the section layout are
        // showing. It reads the current visibility, so it reflects only calls that ran before this
        // method.
        int paddingTop = 0;
        if (this.articleFeedCardBinding.imageContainer.getVisibility() != View.GONE) {
            if (this.articleFeedCardBinding.articleSectionLayout.getVisibility() == View.VISIBLE) {
                paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.image_padding_top);
            }
        }
        this.articleFeedCardBinding.imageContainer.setPadding(0, paddingTop, 0, 0);
    }

    /**
     * Returns the display width in pixels. The card's context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public int getImageWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) articleFeedCardBinding.cardViewArticle.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    @Override
    public void displayArticleTitle(String title) {
        // From Android N onward, the legacy-mode overload is used; older versions fall back to the
        // one-argument fromHtml. Both render the title's HTML markup as styled text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            this.articleFeedCardBinding.headlineArticle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.articleFeedCardBinding.headlineArticle.setText(Html.fromHtml(title));
        }
        this.articleFeedCardBinding.headlineArticle.setContentDescription("Article " + title + " Link");
    }

    @Override
    public void displayArticleAuthor(String authors) {
        ViewGroup.LayoutParams layoutParams = articleFeedCardBinding.articleAuthor.getLayoutParams();
        // A value that Utils.isNonAuthor rejects hides the author and sets its width to 0, so it
        // takes no space in the row. Otherwise the width is restored to WRAP_CONTENT. The params
        // are set back on the view to apply the change.
        if (Utils.isNonAuthor(authors)) {
            articleFeedCardBinding.articleAuthor.setVisibility(View.GONE);
            layoutParams.width = 0;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.articleFeedCardBinding.articleAuthor.setText(Html.fromHtml(authors, Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.articleFeedCardBinding.articleAuthor.setText(Html.fromHtml(authors));
            }
            this.articleFeedCardBinding.articleAuthor.setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        articleFeedCardBinding.articleAuthor.setLayoutParams(layoutParams);

    }

    @Override
    public void displayDate(long date) {
        String formattedDate = Utils.formatDisplayDate(date);
        this.articleFeedCardBinding.dateArticle.setText(formattedDate);
    }

    @Override
    public void setPhoto(String photoUrl, String style, String photoCaption, boolean hasVideo) {
        this.articleFeedCardBinding.imageContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(PhillyApplication.getInstance())
                    .load(photoUrl)
                    .dontAnimate()
                    .centerCrop()
                    .into(this.articleFeedCardBinding.articleImage);
            this.articleFeedCardBinding.articleImage.setVisibility(View.VISIBLE);
            this.articleFeedCardBinding.articleImage.setContentDescription(style + " Image");
            this.articleFeedCardBinding.articleImageLayout.setVisibility(View.VISIBLE);
        } else if (hasVideo) {
            // Loading null through Glide clears any image a recycled holder was still showing
            // before the grey background is set.
            Glide.with(PhillyApplication.getInstance())
                    .load((String) null)
                    .into(this.articleFeedCardBinding.articleImage);
            this.articleFeedCardBinding.articleImage.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.inqGray));
            this.articleFeedCardBinding.articleImage.setVisibility(View.VISIBLE);
            this.articleFeedCardBinding.articleImage.setContentDescription(style + " Image");
            this.articleFeedCardBinding.articleImageLayout.setVisibility(View.VISIBLE);
        } else {
            this.articleFeedCardBinding.articleImage.setVisibility(View.GONE);
            this.articleFeedCardBinding.articleImageLayout.setVisibility(View.GONE);
            this.articleFeedCardBinding.imageContainer.setVisibility(View.GONE);
        }
        // Resets the key and hides both video containers, so calling this after
        // displayMainDishVideo or displayYoutube undoes that video.
        key = "";
        this.articleFeedCardBinding.mainDishVideo.setVisibility(View.GONE);
        this.articleFeedCardBinding.youtubeVideo.setVisibility(View.GONE);
    }

    @Override
    public void displayArticleSection(String section, OriginalSite originalSite) {
        this.articleFeedCardBinding.liveBlogLayout.setVisibility(View.GONE);
        this.articleFeedCardBinding.liveBlogText.setVisibility(View.GONE);
        this.articleFeedCardBinding.blinkDotText.setVisibility(View.GONE);
        this.articleFeedCardBinding.articleSectionLayout.setVisibility(View.VISIBLE);
        TextViewCompat.setTextAppearance(this.articleFeedCardBinding.articleSection, R.style.card_sections_standard);
        this.articleFeedCardBinding.articleSection.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(section)) {
            articleFeedCardBinding.sportBettingLayout.setVisibility(View.GONE);
            // Matching ignores case, so "OPINION" and "opinion" both get the opinion styling with
            // the fixed text "Opinion". The single-argument setTextSize uses sp units.
            switch (section.toLowerCase()) {
                case "opinion":
                    this.articleFeedCardBinding.articleSection.setText("Opinion");
                    this.articleFeedCardBinding.articleSection.setTextSize(16);
                    this.articleFeedCardBinding.articleSection.setTextColor(itemView.getContext().getResources().getColor(R.color.opinionColorText));
                    this.articleFeedCardBinding.articleSection.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.opinion_card_background));
                    this.articleFeedCardBinding.articleSection.setContentDescription("Section " + "Opinion" + " Link");
                    // Adds 2 dp of horizontal padding, converted to pixels and rounded, around the
                    // opinion label.
                    int px = Math.round(Utils.convertDpToPx(2.0f));
                    this.articleFeedCardBinding.articleSection.setPadding(px, 0, px, 0);
                    int marginLeft = Math.round(itemView.getContext().getResources().getDimension(R.dimen.card_view_section_margin));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(marginLeft, 0, 0, 0);
                    this.articleFeedCardBinding.articleSection.setLayoutParams(layoutParams);
                    break;
                default:
                    this.articleFeedCardBinding.articleSection.setText(section);
                    this.articleFeedCardBinding.articleSection.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairBlack));
                    this.articleFeedCardBinding.articleSection.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.inqPairCardBackGround));
                    this.articleFeedCardBinding.articleSection.setContentDescription("Section " + section + " Link");

                    break;
            }

        } else {
            this.articleFeedCardBinding.articleSection.setVisibility(View.GONE);
            this.articleFeedCardBinding.sportBettingLayout.setVisibility(View.VISIBLE);
            this.articleFeedCardBinding.sportBettingTitle.setText(originalSite.getSiteTitle());
            this.articleFeedCardBinding.sportBettingDes.setText(originalSite.getSiteDescription());
        }

    }

    @Override
    public void displayLiveBlog(boolean isLive, String text, TimeLines timeLines) {
        this.articleFeedCardBinding.articleSectionLayout.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.sportBettingLayout.setVisibility(View.GONE);
        this.articleFeedCardBinding.liveBlogLayout.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.articleSection.setVisibility(View.GONE);
        this.articleFeedCardBinding.liveBlogText.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.liveBlogText.setText(text);
        // A live item gets a red label with the dot. The dot blinks unless the label is
        // "breaking", in which case it stays visible but still.
        if (isLive) {
            this.articleFeedCardBinding.blinkDotText.setVisibility(View.VISIBLE);
            if (TextUtils.equals(text.toLowerCase(), "breaking")) {
                this.articleFeedCardBinding.blinkDotText.clearAnimation();
                this.setVisibilityTimeLines(false);
            } else {
                this.articleFeedCardBinding.blinkDotText.startAnimation(mBlinkAnimation);
            }
            this.articleFeedCardBinding.liveBlogText.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairRed));
        } else {
            this.articleFeedCardBinding.blinkDotText.setVisibility(View.GONE);
            this.articleFeedCardBinding.liveBlogText.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairBlack));
            this.setVisibilityTimeLines(false);
        }

        // This last check decides whether timelines show, overriding the hides above. It needs a
        // label other than "breaking" and more than one entry: a list of 2 shows, a list of 1
        // stays hidden. timeLines must be non-null.
        if (!TextUtils.equals(text.toLowerCase(), "breaking") && timeLines.getTimeLineList().size() > 1) {
            initTimeLinesAdapter(timeLines);
        } else {
            this.setVisibilityTimeLines(false);
        }
    }

    @Override
    public void resetCard() {
    }

    @Override
    public void changeBookmarkIcon(int bookmarkIcon) {
        this.articleFeedCardBinding.bookmarkIC.setImageResource(bookmarkIcon);
    }

    @Override
    public void displayPlayVideoIcon(boolean visible) {
        this.articleFeedCardBinding.playVideoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayMainDishVideo(Activity activity, VideoElement videoElement) {
        this.articleFeedCardBinding.imageContainer.setVisibility(View.VISIBLE);
        this.key = videoElement.getKey();
        this.articleFeedCardBinding.mainDishVideo.removeAllViews();
        CustomVideoPlayerView videoPlayerView = new CustomVideoPlayerView(activity, videoElement);
        this.articleFeedCardBinding.mainDishVideo.addView(videoPlayerView.onCreateView(true));
        // onResume is called right after the player's view is attached.
        videoPlayerView.onResume();
        this.articleFeedCardBinding.mainDishVideo.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.articleImageLayout.setVisibility(View.GONE);
        this.articleFeedCardBinding.youtubeVideo.setVisibility(View.GONE);
    }

    @Override
    public void displayYoutube(Activity activity, String videoId, String videoTitle, String caption, String key) {
        // Unlike the inline player, this path hides the whole image container rather than only the
        // image layout.
        this.articleFeedCardBinding.imageContainer.setVisibility(View.GONE);
        CustomYoutubeView youtubeView = new CustomYoutubeView(activity, videoId, videoTitle, caption, true, key);
        // Like mainDishVideo, youtubeVideo is cleared before a view is added.
        this.articleFeedCardBinding.youtubeVideo.removeAllViews();
        this.articleFeedCardBinding.youtubeVideo.addView(youtubeView);
        this.articleFeedCardBinding.youtubeVideo.setVisibility(View.VISIBLE);
        this.articleFeedCardBinding.articleImageLayout.setVisibility(View.GONE);
        this.articleFeedCardBinding.mainDishVideo.setVisibility(View.GONE);
    }

    @Override
    public void displayBlinkingLiveTag() {
        // Restarts the blink only under the same conditions displayLiveBlog uses: the dot is
        // visible and the label is not "breaking".
        if (this.articleFeedCardBinding.blinkDotText.getVisibility() == View.VISIBLE && !TextUtils.equals(this.articleFeedCardBinding.liveBlogText.getText().toString().toLowerCase(), "breaking")) {
            this.articleFeedCardBinding.blinkDotText.startAnimation(mBlinkAnimation);
        }
    }

    @Override
    public void displaySynopsis(String synopsis) {
        // Null or empty synopsis text hides the view instead of leaving an empty gap.
        if (!TextUtils.isEmpty(synopsis)) {
            this.articleFeedCardBinding.synopsisArticle.setText(synopsis);
            this.articleFeedCardBinding.synopsisArticle.setVisibility(View.VISIBLE);
        } else {
            this.articleFeedCardBinding.synopsisArticle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTap(String timeStamp) {
        if (feedItemPresenter != null)
            feedItemPresenter.onTimeLinesTap(timeStamp);
    }

    /**
     * Rescales a view from its recorded base size, passing the base and the zoom to
     * Utils.changeTextSize. The loop body runs at most once because of the break, and it acts only
     * for a non-null view that has a base.
     */
    private void setTextZoom(TextView textView, int zoom) {
        while (textView != null && textZoom.containsKey(textView.getId())) {
            Utils.changeTextSize(textView, textZoom.get(textView.getId()), zoom);
            break;
        }
    }

    /**
     * Because every view is rescaled from its stored base, repeated calls with the same change
     * give the same size rather than compounding.
     */
    public void updateTextSize(int change) {
        setTextZoom(this.articleFeedCardBinding.headlineArticle, change);
        setTextZoom(this.articleFeedCardBinding.liveBlogText, change);
        setTextZoom(this.articleFeedCardBinding.synopsisArticle, change);
        setTextZoom(this.articleFeedCardBinding.articleAuthor, change);
        setTextZoom(this.articleFeedCardBinding.dateArticle, change);
        setTextZoom(this.articleFeedCardBinding.blinkDotText, change);
        setTextZoom(this.articleFeedCardBinding.articleSection, change);
    }

}
