/*
 * Builds one article image block: an image loaded with Glide, an optional credit line and a
 * caption that is cut to three lines with a clickable Read more link. generateImageContent handles
 * inline images. It sizes them from the screen width, the margins and the element's aspect ratio.
 * setCoverImage handles a cover at a fixed 3:2 ratio. Both fill galleryDetail, which a click
 * passes to GalleryDetailActivity along with posInImageList; float-aligned images instead hide
 * credit and caption and hand their link to the OpenUrlListener. Only the Activity constructor
 * inflates the binding, so the content methods need an instance built with it.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SequenceId;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailActivity;
import com.ap.philly.databinding.ViewCustomImageLayoutBinding;
import com.ap.philly.model.ContentElements.ImageAdditionalProperties;
import com.ap.philly.model.ContentElements.ImageElement;
import com.ap.philly.model.ContentElements.ThumbnailUrls;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.squareup.pollexor.ThumborUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CustomImageView extends LinearLayout {

    private ViewCustomImageLayoutBinding binding;

    /**
     * Start position sent to the gallery screen; it stays 0 for a cover image, whose single entry
     * is first when galleryDetail starts empty.
     */
    private int posInImageList = 0;

    /**
     * Entries for the gallery screen; every createGalleryList call appends one and nothing in this
     * class removes entries.
     */
    private ArrayList<ArticleGalleryDetail> galleryDetail = new ArrayList<>();

    private OpenUrlListener listener;

    /**
     * Full caption kept so the Read more click can restore it after the view was shortened; it is
     * only set when a non-empty caption arrives.
     */
    private String caption = "";

    public void setOpenUrlListener(OpenUrlListener listener) {
        this.listener = listener;
    }

    public CustomImageView(Activity context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        binding = ViewCustomImageLayoutBinding.inflate(context.getLayoutInflater(), this, true);
        // Each instance gives its credit and caption views fresh ids from SequenceId.nextValue()
        // instead of the ids fixed in the layout.
        final int creditViewId = SequenceId.nextValue();
        binding.imageCredits.setId(creditViewId);
        final int captionViewId = SequenceId.nextValue();
        binding.imageCaption.setId(captionViewId);
        // Truncation is registered before any caption is set. The cut itself waits for a layout
        // pass, by which time generateImageContent or setCoverImage has put the caption in.
        makeTextViewResizable(binding.imageCaption, 3, "... Read more");
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Waits for the first global layout in which the TextView has a Layout, then removes itself.
     * If maxLine is positive and the text has more lines than that, it replaces the text with the
     * first maxLine lines, shortened to make room for expandText, appends expandText and makes its
     * words clickable. A maxLine of 0 or less only removes the listener. The Read more click
     * relies on this to leave the restored full caption untouched.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText) {
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tv.getLayout() == null) {
                } else {
                    ViewTreeObserver obs = tv.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    if (maxLine > 0 && tv.getLineCount() > maxLine) {
                        // Example: with maxLine 3 and the third line ending at character 180, the
                        // kept prefix is 180 - 13 - 2 = 165 characters, and appending the
                        // 13-character "... Read more" gives 178.
                        int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() - 2) + expandText;

                        // skip the leading "..." so only the link words are clickable
                        int textStartIndex = text.length() - expandText.length() + 3;
                        Typeface font = ResourcesCompat.getFont(getContext(), R.font.grot10_extra_bold);
                        SpannableString myString = new SpannableString(text);

                        // The 10 matches the length of " Read more" after the three dots in the
                        // text the constructor passes, so the span ends exactly at the end of the
                        // string.
                        myString.setSpan(new readMoreClickableSpan(font), textStartIndex, textStartIndex + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(myString, TextView.BufferType.SPANNABLE);
                        // LinkMovementMethod is what routes taps on the span to its onClick.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        });
    }

    /**
     * Draws the Read more words in the given font and the inqPairGrey colour without an underline,
     * and expands the caption on tap.
     */
    private class readMoreClickableSpan extends ClickableSpan {

        Typeface newType;

        public readMoreClickableSpan(Typeface type) {
            this.newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void onClick(View widget) {
            if (Utils.isFasterTap())
                return;

            // A listener with maxLine -1 never truncates. Setting the saved caption then replaces
            // the shortened spanned text with the whole caption.
            makeTextViewResizable(binding.imageCaption, -1, "");
            binding.imageCaption.setText(caption);
        }

        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            paint.setUnderlineText(false);
            paint.setTypeface(tf);
            paint.setColor(getResources().getColor(R.color.inqPairGrey));
        }
    }

    /**
     * Lays out an inline body image in three steps: it applies margins, then sizes and loads the
     * image, then shows credit and caption unless the element is float-aligned. imageList is the
     * full list of the article's images and feeds the gallery.
     */
    public void generateImageContent(Activity context, ImageElement element, List<ImageElement> imageList) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int margin = Utils.getLayoutMargin(context, false);
        addMarginToView(margin, context, Utils.isFloatImage(element.getAlignment()));
        handleImage(context, width, margin, element, imageList);
        if (!Utils.isFloatImage(element.getAlignment())) {
            String imageCredit = Utils.generateCreditSource(element.getImageCredits());
            handleCreditAndCaption(imageCredit, element.getCaption());
        } else {
            binding.imageCredits.setVisibility(GONE);
            binding.imageCaption.setVisibility(GONE);
        }
    }

    /**
     * Shows an article cover in a fixed 3:2 box. Example: on a 1080 px wide screen with a 40 px
     * margin the image is 1000 px wide and 1000*2/3 = 666 px high. The 3:2 resized url is
     * preferred, with the plain resized url as fallback. The gallery entry gets the plain url and
     * the width and height passed in by the caller. The image is treated as not floating, so a
     * click opens the gallery.
     */
    public void setCoverImage(Activity context, ThumbnailUrls thumbnailUrls, String imageCaption, String imageCredit, int width, int height) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int margin = Utils.getLayoutMargin(context, false);
        int imageWidth = size.x - (2 * margin);
        binding.image.getLayoutParams().width = imageWidth;
        int imageHeight = (imageWidth * 2) / 3;
        addMarginToView(margin, context, false);
        binding.image.getLayoutParams().height = imageHeight;
        String url = !TextUtils.isEmpty(thumbnailUrls.getResizedUrlRatio3x2()) ?
                thumbnailUrls.getResizedUrlRatio3x2() : thumbnailUrls.getResizedUrl();
        // Glide is given the application context, not the activity, so this request is not bound
        // to the activity's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(PhillyApplication.getInstance())
                .load(url).centerCrop();
        builder.into(binding.image);
        handleCreditAndCaption(imageCredit, imageCaption);
        createGalleryList(thumbnailUrls.getResizedUrl(), imageCredit, imageCaption, width, height);
        handleImageViewClick(false, context, null);
    }

    /**
     * Sets horizontal margins on the image. For non-float images it also sets them on credit and
     * caption, with a top gap from custom_image_caption_margin_top. A margin of 0 or less leaves
     * every layout param as it was.
     */
    private void addMarginToView(int margin, Activity context, boolean isFloatImage) {
        if (margin > 0) {
            LinearLayout.LayoutParams imageParames = (LinearLayout.LayoutParams) binding.image.getLayoutParams();
            imageParames.setMargins(margin, 0, margin, 0);
            binding.image.setLayoutParams(imageParames);
            if (!isFloatImage) {
                LinearLayout.LayoutParams imageCreditParames = (LinearLayout.LayoutParams) binding.imageCredits.getLayoutParams();
                imageCreditParames.setMargins(margin, context.getResources().getDimensionPixelOffset(R.dimen.custom_image_caption_margin_top), margin, 0);
                binding.imageCredits.setLayoutParams(imageCreditParames);

                LinearLayout.LayoutParams imageCapParames = (LinearLayout.LayoutParams) binding.imageCaption.getLayoutParams();
                imageCapParames.setMargins(margin, context.getResources().getDimensionPixelOffset(R.dimen.custom_image_caption_margin_top), margin, 0);
                binding.imageCaption.setLayoutParams(imageCapParames);
            }
        }
    }

    private void handleImage(Activity context, int width, int margin, ImageElement element, List<ImageElement> imageList) {
        ViewGroup.LayoutParams imageParams = binding.image.getLayoutParams();
        int imageWidth = width - (2 * margin);
        imageParams.width = imageWidth;
        if (element.getHeight() != null && element.getWidth() != null) {
            // Integer math keeps the source aspect ratio: a 1000 px box for a 1200x800 element
            // gives 1000*800/1200 = 666 px; without both dimensions the box is square.
            int imageHeight = (imageWidth * element.getHeight()) / element.getWidth();
            binding.image.getLayoutParams().height = imageHeight;
        } else {
            binding.image.getLayoutParams().height = imageWidth;
        }
        String url = element.getUrl();
        if (!TextUtils.isEmpty(url)) {

            // A null mime type counts as not GIF, and an element without additional properties is
            // also loaded from its original url.
            boolean mimeIsGif = false;
            ImageAdditionalProperties properties = element.getImageAdditionalProperties();
            if (properties != null) {
                mimeIsGif = properties.getMineType() != null && TextUtils.equals(properties.getMineType(), "image/gif");
            }
            // GIFs are loaded from the original url, other images through Thumbor
            if (properties != null && !mimeIsGif) {
                String cleanUrl = url.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)", "");
                // Width 1200 with height 0 asks Thumbor to keep the aspect ratio, and smart()
                // requests its smart cropping.
                ThumborUrlBuilder phillyImageThumborBuilder = PhillyApplication.getThumbor().buildImage(cleanUrl).resize(1200, 0);
                phillyImageThumborBuilder.smart();
                url = phillyImageThumborBuilder.toUrl();
            }
            Glide.with(context).load(url).into(binding.image);
        }
        // Entries are appended in imageList order, so the element's index in imageList is its
        // gallery position when galleryDetail started empty; indexOf gives -1 if the element is
        // not in the list.
        handleGalleryList(imageList);
        posInImageList = imageList.indexOf(element);
        handleImageViewClick(Utils.isFloatImage(element.getAlignment()), context, element);
    }

    private void handleImageViewClick(boolean isFloatImage, Activity context, ImageElement imageElement) {
        binding.image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFasterTap())
                    return;

                if (!isFloatImage) {
                    Intent intent = new Intent(context, GalleryDetailActivity.class)
                            .putExtra("cardPosition", posInImageList)
                            .putExtra("galleryListKey", Parcels.wrap(galleryDetail));
                    context.startActivity(intent);
                } else {
                    ImageAdditionalProperties properties = imageElement.getImageAdditionalProperties();
                    String link = properties != null ? properties.getLink() : null;
                    if (TextUtils.isEmpty(link))
                        return;

                    if (!Utils.validateUrlProtocol(link)) {
                        link = "https://" + link;
                    }
                    if (Utils.isValidURL(link)) {
                        if (listener != null) {
                            listener.openUrlfromFloatImage(link);
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty credit or caption hides its view instead of showing blank text; a caption also
     * becomes the image's content description through the image_accessibility string.
     */
    private void handleCreditAndCaption(String credit, String caption) {
        if (!TextUtils.isEmpty(credit)) {
            binding.imageCredits.setText(credit);
        } else {
            binding.imageCredits.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(caption)) {
            this.caption = caption;
            binding.imageCaption.setText(caption);
            binding.image.setContentDescription(getResources().getString(R.string.image_accessibility, caption));
        } else {
            binding.imageCaption.setVisibility(GONE);
        }
    }

    /**
     * Adds one gallery entry per element, turning its credits into text with
     * Utils.generateCreditSource the same way the inline credit line does.
     */
    private void handleGalleryList(List<ImageElement> imageElements) {
        for (ImageElement imageElement : imageElements) {
            String url = imageElement.getUrl();
            String imageCredit = Utils.generateCreditSource(imageElement.getImageCredits());
            String caption = imageElement.getCaption();
            int width = imageElement.getWidth();
            int height = imageElement.getHeight();
            createGalleryList(url, imageCredit, caption, width, height);
        }
    }

    /**
     * An empty credit or caption leaves that field of the entry unset rather than storing an empty
     * string.
     */
    private void createGalleryList(String url, String credit, String caption, int width, int height) {
        ArticleGalleryDetail articleDetail = new ArticleGalleryDetail();
        articleDetail.setGalleryImageUrl(url);
        if (!TextUtils.isEmpty(credit)) {
            articleDetail.setGalleryImageCredit(credit);
        }
        if (!TextUtils.isEmpty(caption)) {
            articleDetail.setGalleryImageCaption(caption);
        }
        articleDetail.setGalleryImageWidth(width);
        articleDetail.setGalleryImageHeight(height);
        galleryDetail.add(articleDetail);
    }

    public TextView getImageCreditsTextView() {
        return binding.imageCredits;
    }

    public TextView getImageCaptionTextView() {
        return binding.imageCaption;
    }

    /**
     * Receives the already prefixed and validated link of a tapped float image.
     */
    public interface OpenUrlListener {
        void openUrlfromFloatImage(String url);
    }
}
