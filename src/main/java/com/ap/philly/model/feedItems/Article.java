/*
 * Holds one news article that Gson fills from JSON through the @SerializedName keys, that Parceler
 * can pass between Android components, and that a feed shows as one item. After deserialization or
 * construction, initialize() must run: it parses the publish and update stamps into referenceTime,
 * formattedPublishDate and isUpdated, and chooses the whatAmI view type from the story style and
 * whether an image URL exists. getEyeBrow then builds the label shown above the title from the
 * edition flag, story style, section targets, live-blog subtype and tags, and the opinion flag.
 * Several getters create a default object or value on first read, so callers never get null from
 * them. Equality depends only on id.
 */
package com.ap.philly.model.feedItems;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.model.ContentElements.ArticleAdditionalProperties;
import com.ap.philly.model.ContentElements.MobileThumbnail;
import com.ap.philly.model.ContentElements.NewslettersElement;
import com.ap.philly.model.ContentElements.PromoItems;
import com.ap.philly.model.ContentElements.PromoMobileThumbnail;
import com.ap.philly.model.ContentElements.PromoThumbnailUrls;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.ThumbnailUrls;
import com.ap.philly.model.CropInfo;
import com.ap.philly.model.Distributor;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.GoogleAnalytics;
import com.ap.philly.model.Metadata;
import com.ap.philly.model.TimeLines;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcel;

/**
 * Parceler generates the Parcel read and write code for this type, which lets an Article travel in
 * Intents and Bundles.
 */
@Parcel
public class Article extends FeedItem {

    @SerializedName("type")
    @Expose
    String type;

    @SerializedName("author")
    @Expose
    String author;

    @SerializedName("article_word_count")
    @Expose
    Integer articleWordCount;

    @SerializedName("article_length_label")
    @Expose
    String articleLengthLabel;

    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("image_url")
    @Expose
    String imageUrl;

    @SerializedName("image_height")
    @Expose
    Integer imageHeight;

    @SerializedName("image_width")
    @Expose
    Integer imageWidth;

    @SerializedName("image_credit")
    @Expose
    String imageCredit;

    @SerializedName("image_caption")
    @Expose
    String imageCaption;

    @SerializedName("item_url")
    @Expose
    String itemUrl;

    @SerializedName("primary_section")
    @Expose
    String primarySection;

    @SerializedName("primary_section_id")
    @Expose
    String primarySectionId;

    /**
     * Parsed by formatPublishDate with the pattern "EEE, dd MMM yyyy HH:mm:ss Z", so the value
     * must carry an English day and month name and a numeric zone offset.
     */
    @SerializedName("published_at")
    @Expose
    String pubdate;

    @SerializedName("section")
    @Expose
    String section;

    @SerializedName("synopsis")
    @Expose
    String synopsis;

    @SerializedName("sub_section")
    @Expose
    String subSection;

    @SerializedName("sub_sub_section")
    @Expose
    String subSubSection;

    @SerializedName("title")
    @Expose
    String title;

    /**
     * ISO UTC stamp, with or without milliseconds; formatPublishDate tries both forms. It changes
     * referenceTime only when it is strictly later than pubdate.
     */
    @SerializedName("updated_at")
    @Expose
    String articleUpdateTime;

    @SerializedName("additional_properties")
    @Expose
    private ArticleAdditionalProperties additionalProperties;

    String publishedDate;

    @SerializedName("published_time")
    @Expose
    String publishedTime;

    /**
     * Starts as an empty list, so getEyeBrow's contains check works even when no tags were set.
     * Passing null to setArticleTags removes that guarantee.
     */
    @SerializedName("article_tags")
    @Expose
    private ArrayList<String> articleTags = new ArrayList<>();

    @Expose
    @SerializedName("clickability_id")
    String clickabilityId;

    @SerializedName("sub_headlines")
    @Expose
    String subHeadlines;

    ArrayList<StoryContentElement> contentElementList;

    @Expose
    @SerializedName("distributor")
    private Distributor distributor;

    @Expose
    @SerializedName("subtype")
    private String subtype;

    String contentType;

    @Expose
    @SerializedName("featured_items")
    public FeaturedItems featuredItems;

    @Expose
    @SerializedName("promo_items")
    public PromoItems promoItems;

    @Expose
    @SerializedName("metadata")
    public Metadata metadata;

    @Expose
    @SerializedName("googleAnalytics")
    public GoogleAnalytics googleAnalytics;

    @Expose
    @SerializedName("thumbnailURLs")
    public ThumbnailUrls thumbnailURLs;

    @Expose
    @SerializedName("promoThumbnailUrls")
    public PromoThumbnailUrls promoThumbnailUrls;

    public NewslettersElement newslettersElement;

    private TopLinks topLinks;

    String source;
    /**
     * Epoch milliseconds, set by initialize to the update time when the update is later, and
     * otherwise to the publish time; it stays 0 if pubdate can't be parsed.
     */
    long referenceTime;
    /**
     * Publish time as month name, day, year, 12-hour clock and zone abbreviation in the device's
     * default zone; it stays null until initialize parses pubdate.
     */
    String formattedPublishDate;
    /**
     * View type chosen by initialize; it is null until initialize or setWhatAmI runs.
     */
    FeedItemType whatAmI;

    boolean topStory;
    boolean isBookmarked;
    boolean isSelected;
    /**
     * Boxed, so it can be null when no value was given; callers must not unbox it unchecked.
     */
    Boolean comments;
    String description;
    String byline;

    @Expose
    @SerializedName("isOpinion")
    private boolean isOpinion;

    @Expose
    @SerializedName("cropInfo")
    private CropInfo cropInfo;

    @Expose
    @SerializedName("authors")
    private List<Author> authors;

    private MobileThumbnail mobileThumbnail;

    private PromoMobileThumbnail promoMobileThumbnail;

    private TimeLines timeLines;
    /**
     * Defaults to false and is changed only through setNeedAddOutputType.
     */
    private boolean isNeedAddOutputType = false;

    /**
     * When true, getEyeBrow returns an empty label before any other check.
     */
    private boolean isEditionArticle = false;
    private String contentDir = "";
    private String fileName = "";

    /**
     * True only when initialize found a parsable update time strictly after the publish time.
     */
    boolean isUpdated = false;

    @Expose
    @SerializedName("sectionFeeds")
    private ListFeedItem sectionFeeds;


    public Article(){

    }

    /**
     * Int arguments are boxed into the Integer fields. The constructor does not parse dates or
     * pick whatAmI, so initialize() must still be called.
     */
    public Article(String mType, String mAuthor, int mArticleWordCount, String mArticleLengthLabel,
                   String mItemId, String mImageUrl, int mImageHeight, int mImageWidth,
                   String mImageCredit, String mImageCaption, String mItemURL,
                   String mPrimarySection, String mPrimarySectionId, String mPubdate,
                   String mSection, String mSynopsis, String mSubSection,
                   String mSubSubSection, String mTitle, String mArticleUpdateTime,
                   String mSubType, String mByLine, boolean isOpinion ) {
        this.setType(mType);
        this.setAuthor(mAuthor);
        this.setArticleWordCount(mArticleWordCount);
        this.setArticleLengthLabel(mArticleLengthLabel);
        this.setItemId(mItemId);
        this.setImageUrl(mImageUrl);
        this.setImageHeight(mImageHeight);
        this.setImageWidth(mImageWidth);
        this.setImageCredit(mImageCredit);
        this.setImageCaption(mImageCaption);
        this.setItemUrl(mItemURL);
        this.setPrimarySection(mPrimarySection);
        this.setPrimarySectionId(mPrimarySectionId);
        this.setPubdate(mPubdate);
        this.setSection(mSection);
        this.setSynopsis(mSynopsis);
        this.setSubSection(mSubSection);
        this.setSubSubSection(mSubSubSection);
        this.setTitle(mTitle);
        this.setArticleUpdateTime(mArticleUpdateTime);
        this.setSubtype(mSubType);
        this.setByline(mByLine);
        this.setOpinion(isOpinion);
    }

    /**
     * Returns the value chosen by initialize, so it is null when called before initialize unless
     * setWhatAmI was used.
     */
    @Override
    public FeedItemType whatAmI(){
        return this.whatAmI;
    }



    /**
     * Formats the dates first, then clears the selection and picks the view type. The "loud" story
     * style wins over image presence. Otherwise a null imageUrl gives ARTICLE_NP, while an empty
     * string still counts as an image and gives ARTICLE. getAdditionalProperties creates an empty
     * properties object when none exists, so its null check always passes.
     */
    @Override
    public void initialize(){
        formatPublishDate();
        isSelected = false;

        if(getAdditionalProperties() != null && TextUtils.equals("loud", getAdditionalProperties().getStoryStyle())){
            whatAmI = FeedItemType.ARTICLE_LOUD;
        }else{
            if(imageUrl == null){
                whatAmI = FeedItemType.ARTICLE_NP;
            }
            else{
                whatAmI = FeedItemType.ARTICLE;
            }
        }
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public String getFormattedPublishDate() {
        return formattedPublishDate;
    }

    public long getReferenceTime() {
        return referenceTime;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getImageCredit() {
        return imageCredit;
    }

    public void setImageCredit(String imageCredit) {
        this.imageCredit = imageCredit;
    }

    /**
     * Null or empty gives ""; otherwise surrounding whitespace is trimmed, so "  Title " becomes
     * "Title" and an all-blank title becomes "".
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title.trim();
    }

    /**
     * A null or empty section falls back to "News", and getEyeBrow uses that value as its base
     * label.
     */
    public String getSection() {
        if (TextUtils.isEmpty(section)) {
            return "News";
        }
        return section;
    }

    /**
     * Returns "" instead of null so callers can bind the synopsis straight to a view.
     */
    public String getSynopsis() {
        return synopsis!=null?synopsis:"";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Null or empty id gives "". equals still compares the raw field, so two null ids count as
     * equal there.
     */
    public String getItemId() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return this.id;
    }

    /**
     * Checks run in order, and the first match wins: an edition article gives "", a "breaking"
     * story style gives the breaking string, a live-blog subtype gives a live label, the opinion
     * flag gives "Opinion", and otherwise the mapped section is used. A live opinion piece
     * therefore shows the live label, not "Opinion".
     */
    public String getEyeBrow(Context context) {
        if (isEditionArticle()) {
            return "";
        }

        if (additionalProperties != null && TextUtils.equals(additionalProperties.getStoryStyle(), "breaking")) {
            return context.getString(R.string.breaking);
        }

        String originalSection = getSection();
        // getGoogleAnalytics creates an empty object when none exists, so this branch always runs
        // and the section always passes through Utils.displayTopicEyeBrow with that object's
        // section targets.
        if (getGoogleAnalytics() != null) {
            originalSection = Utils.displayTopicEyeBrow(getGoogleAnalytics().getSectionTargets(), originalSection);
        }

        // Example: subtype "subtype-live" with the tag "endliveblog" and section "Sports" gives
        // the as_it_happened string filled with the mapped "Sports". Without that tag it gives the
        // plain live_updates string.
        if (TextUtils.equals(getSubtype(), "subtype-live")) {
            if (getArticleTags().contains("endliveblog")) {
                return context.getString(R.string.as_it_happened, originalSection);
            } else {
                return context.getString(R.string.live_updates);
            }
        }

        if (isOpinion()) {
            return "Opinion";
        }

        return originalSection;
    }

    public void setItemId(String id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The Boolean argument is unboxed into a primitive, so passing null throws a
     * NullPointerException.
     */
    public void setIsBookMarked(Boolean bookMarked) {
        this.isBookmarked = bookMarked;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isTopStory() {
        return topStory;
    }

    public void setTopStory(boolean topStory) {
        this.topStory = topStory;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    public void setFormattedPublishDate(String formattedPublishDate) {
        this.formattedPublishDate = formattedPublishDate;
    }

    public FeedItemType getWhatAmI() {
        return whatAmI;
    }

    public void setWhatAmI(FeedItemType whatAmI) {
        this.whatAmI = whatAmI;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getComments() {
        return comments;
    }

    public void setComments(Boolean comments) {
        this.comments = comments;
    }

    /**
     * A missing width reads as 0, so layout math never unboxes a null Integer.
     */
    public Integer getImageWidth() {
        return imageWidth == null ? 0 : imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Same rule as the width: a null height reads as 0.
     */
    public Integer getImageHeight() {
        return imageHeight == null ? 0 : imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getArticleLengthLabel() {
        return articleLengthLabel;
    }

    public void setArticleLengthLabel(String articleLengthLabel) {
        this.articleLengthLabel = articleLengthLabel;
    }

    public String getPrimarySection() {
        return primarySection;
    }

    public void setPrimarySection(String primarySection) {
        this.primarySection = primarySection;
    }

    public String getPrimarySectionId() {
        return primarySectionId;
    }

    public void setPrimarySectionId(String primarySectionId) {
        this.primarySectionId = primarySectionId;
    }

    public String getSubSection() {
        return subSection;
    }

    public void setSubSection(String subSection) {
        this.subSection = subSection;
    }

    public String getSubSubSection() {
        return subSubSection;
    }

    public void setSubSubSection(String subSubSection) {
        this.subSubSection = subSubSection;
    }

    public Integer getArticleWordCount() {
        return articleWordCount;
    }

    public void setArticleWordCount(Integer articleWordCount) {
        this.articleWordCount = articleWordCount;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public void setArticleUpdateTime(String dateUpdated) {
        this.articleUpdateTime = dateUpdated;
    }

    /**
     * Null becomes "", which lets getEyeBrow compare it without a null check.
     */
    public String getSubtype() {
        return subtype == null ? "" : subtype;
    }

    public void setSubtype(String subType) {
        this.subtype = subType;
    }

    /**
     * Creates and stores the list on first read, so items a caller adds to the returned list stay
     * on this article.
     */
    public List<StoryContentElement> getContentElementList() {
        if (contentElementList == null) {
            contentElementList = new ArrayList<>();
        }
        return contentElementList;
    }


    public void setContentElementList(ArrayList<StoryContentElement> contentElementList) {
        this.contentElementList = contentElementList;
    }

    public CropInfo getCropInfo() {
        return cropInfo;
    }

    public void setCropInfo(CropInfo cropInfo) {
        this.cropInfo = cropInfo;
    }

    public ArrayList<String> getArticleTags() {
        return articleTags;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked; non-String elements would fail
     * only when read as Strings.
     */
    public void setArticleTags(ArrayList articleTags) {
        this.articleTags = articleTags;
    }

    public FeaturedItems getFeaturedItems() {
        return featuredItems;
    }

    public void setFeaturedItems(FeaturedItems featuredItems) {
        this.featuredItems = featuredItems;
    }

    public PromoItems getPromo() {
        return promoItems;
    }

    public void setPromo(PromoItems promoItems) {
        this.promoItems = promoItems;
    }

    /**
     * Creates and keeps an empty GoogleAnalytics on first read, so this never returns null.
     */
    public GoogleAnalytics getGoogleAnalytics() {
        if(googleAnalytics == null){
            googleAnalytics = new GoogleAnalytics();
        }
        return googleAnalytics;
    }

    public void setGoogleAnalytics(GoogleAnalytics googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public ThumbnailUrls getThumbnailURLs() {
        return thumbnailURLs;
    }

    public void setThumbnailURLs(ThumbnailUrls thumbnailURLs) {
        this.thumbnailURLs = thumbnailURLs;
    }

    public PromoThumbnailUrls getPromoThumbnailUrls() {
        return promoThumbnailUrls;
    }

    public void setPromoThumbnailUrls(PromoThumbnailUrls promoThumbnailUrls) {
        this.promoThumbnailUrls = promoThumbnailUrls;
    }

    public NewslettersElement getNewslettersElement() {
        return newslettersElement;
    }

    public void setNewslettersElement(NewslettersElement newslettersElement) {
        this.newslettersElement = newslettersElement;
    }

    public TopLinks getTopLinks() {
        return topLinks;
    }

    public void setTopLinks(TopLinks topLinks) {
        this.topLinks = topLinks;
    }

    public MobileThumbnail getMobileThumbnail() {
        return mobileThumbnail;
    }

    public void setMobileThumbnail(MobileThumbnail mobileThumbnail) {
        this.mobileThumbnail = mobileThumbnail;
    }

    public PromoMobileThumbnail getPromoMobileThumbnail() {
        return promoMobileThumbnail;
    }

    public void setPromoMobileThumbnail(PromoMobileThumbnail promoMobileThumbnail) {
        this.promoMobileThumbnail = promoMobileThumbnail;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public boolean isOpinion() {
        return isOpinion;
    }

    public void setOpinion(boolean opinion) {
        isOpinion = opinion;
    }

    /**
     * Creates and stores empty additional properties on first read; after that, initialize and
     * getEyeBrow always see a non-null object.
     */
    public ArticleAdditionalProperties getAdditionalProperties() {
        if(additionalProperties==null){
            additionalProperties=new ArticleAdditionalProperties();
        }
        return additionalProperties;
    }

    public void setAdditionalProperties(ArticleAdditionalProperties additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Sets a new TimeLines through the setter the first time it is read, so the same instance
     * comes back on later calls.
     */
    public TimeLines getTimeLines() {
        if (timeLines == null) {
            setTimeLines(new TimeLines());
        }
        return timeLines;
    }

    public void setTimeLines(TimeLines timeLines) {
        this.timeLines = timeLines;
    }

    public boolean isNeedAddOutputType() {
        return isNeedAddOutputType;
    }

    public void setNeedAddOutputType(boolean needAddOutputType) {
        isNeedAddOutputType = needAddOutputType;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    public void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public boolean isEditionArticle() {
        return isEditionArticle;
    }

    public void setContentDir(String contentDir) {
        this.contentDir = contentDir;
    }

    public String getContentDir() {
        return contentDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setEditionArticle(boolean editionArticle) {
        isEditionArticle = editionArticle;
    }

    public ListFeedItem getSectionFeeds() {
        return sectionFeeds;
    }

    public void setSectionFeeds(ListFeedItem sectionFeeds) {
        this.sectionFeeds = sectionFeeds;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }



    /**
     * Builds its formatters on each call because SimpleDateFormat keeps parse state between uses.
     * Any failure on pubdate, including a null that makes parse throw, goes to the outer catch and
     * leaves referenceTime, isUpdated and formattedPublishDate as they were.
     */
    private void formatPublishDate(){

        SimpleDateFormat zuluSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The 'Z' is a quoted literal, so the parser reads no offset from the text; setting UTC
        // makes the stamp count as UTC.
        zuluSDF.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat pubdateSDF = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d, yyyy - h:mm a zzz", Locale.US);
        // Output uses the device's zone, so the same article can show different clock times on
        // different devices.
        outputFormat.setTimeZone(TimeZone.getDefault());

        try{
            // The Z in the pattern reads a numeric offset such as -0500, which gives an absolute
            // instant without a zone set on this formatter.
            Date fullPublishDate = pubdateSDF.parse(pubdate);

            if(!TextUtils.isEmpty(articleUpdateTime)){
                Date updateDate = null;
                try {
                    updateDate = zuluSDF.parse(articleUpdateTime);
                } catch (ParseException e1) {
                    // Fall back to the format without milliseconds
                    zuluSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    // This fallback handles stamps without milliseconds. If it fails too,
                    // updateDate stays null and the publish time is used; the log then shows the
                    // first exception's message.
                    zuluSDF.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try{
                        updateDate = zuluSDF.parse(articleUpdateTime);
                    } catch (ParseException e2) {
                        Log.e("Philly", "Exception: " + e1.getLocalizedMessage());
                    }
                }

                // Example: publish at 14:30 -0500 (19:30 UTC) and update at 20:00:00Z gives an
                // update that is later, so referenceTime takes the update and isUpdated becomes
                // true. An update at exactly 19:30 UTC is not later, so the publish time stays.
                if(!TextUtils.isEmpty(articleUpdateTime) && (updateDate != null && updateDate.after(fullPublishDate))){
                    referenceTime = updateDate.getTime();
                    isUpdated = true;
                }
                else {
                    referenceTime = fullPublishDate.getTime();
                    isUpdated = false;
                }
            }
            else {
                referenceTime = fullPublishDate.getTime();
                isUpdated = false;
            }
            // The shown text always comes from the publish date, even when referenceTime took the
            // update time.
            formattedPublishDate = outputFormat.format(fullPublishDate);
        } catch (Exception e) {
            Log.e("Philly", "Exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Identity rests only on id. Two articles with the same id but different content are equal,
     * and so are two articles with null ids, because TextUtils.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Article && TextUtils.equals(((Article) o).id, this.id));
    }

    /**
     * Prints the inherited mFeedItemId, not this article's id field.
     */
    @Override
    public String toString() {
        return "Article - id:" + mFeedItemId;
    }
}
