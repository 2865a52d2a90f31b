/*
 * Turns JSON feed responses into FeedItem models and renders article body blocks into HTML
 * fragments. Both createFeedItem overloads deserialize with Gson, give each parsed item the next
 * id from a running counter, and append to one ListFeedItem that the factory keeps and returns on
 * every call, so results of successive calls on one instance accumulate. For a single "article"
 * entry, each article_body block goes through parseItemElement, which picks a model class by its
 * "type" and calls the prepare and check helpers to wrap text in tags. The list helpers share
 * depth counters that resetLevel clears before each top-level list.
 */
package com.ap.philly.model.feedItems;

import android.text.TextUtils;

import com.ap.philly.Global.Utils;
import com.ap.philly.model.ContentElements.CorrectionElement;
import com.ap.philly.model.ContentElements.DividerElement;
import com.ap.philly.model.ContentElements.EndorsementElement;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.ImageElement;
import com.ap.philly.model.ContentElements.InterstitialLinkElement;
import com.ap.philly.model.ContentElements.Items;
import com.ap.philly.model.ContentElements.LinkListElement;
import com.ap.philly.model.ContentElements.ListElement;
import com.ap.philly.model.ContentElements.NumericRatingElement;
import com.ap.philly.model.ContentElements.OembedResponseElement;
import com.ap.philly.model.ContentElements.QuoteElement;
import com.ap.philly.model.ContentElements.RawHtmlElement;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.Table;
import com.ap.philly.model.ContentElements.TextElement;
import com.ap.philly.model.ContentElements.VideoElement;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedItemFactory {

    /**
     * Number of lvN style classes used for list nesting; deeper levels cycle back to lv1, so
     * depths 1 to 4 get lv1, lv2, lv3, lv1.
     */
    private static final int BULLET_STYLES_REPEAT_NUM = 3;

    /**
     * Single accumulator shared by every createFeedItem call on this factory; nothing in this
     * class clears it, so a new factory is needed for a new list.
     */
    private ListFeedItem listFeedItem = new ListFeedItem();
    /**
     * Running id counter, pre-incremented before use, so the first item a new factory numbers gets
     * id 1 and ids do not repeat across calls.
     */
    private int feedItemId = 0;

    /**
     * Current lvN class number for unordered and ordered lists, kept between 1 and
     * BULLET_STYLES_REPEAT_NUM while a tag is open; changed only by checkListTag and resetLevel.
     */
    private int ulLv = 0;
    private int olLv = 0;
    /**
     * Depth of the ul and ol tags currently open within one prepareListData call; used to recover
     * the level when a close drops it to zero or below.
     */
    private int countOpenUL = 0;
    private int countOpenOL = 0;
    /**
     * True until the first "list" body block of the current entry is seen; that list becomes a
     * link list and later lists become HTML. Reset at the start of createFeedItem(Map.Entry).
     */
    private boolean isFirstElement = true;

    /**
     * Builds search results: the whole object becomes a SearchArticles, and each content_elements
     * entry is re-parsed as ContentElements and converted to an Article. When there is at least
     * one result and the response has top links, an extra SEARCH_SUGGESTION article built from the
     * first top link, carrying the search query, is inserted at index 0 of the same list given to
     * setArticles. The SearchArticles is then added to the shared list, which is returned.
     */
    public FeedItem createFeedItem(JsonElement element) {
        Gson gson = new Gson();
        JsonObject obj = element.getAsJsonObject();
        SearchArticles searchArticles = gson.fromJson(obj, SearchArticles.class);
        JsonElement content_elements = obj.get("content_elements");
        ArrayList<FeedItem> articles = new ArrayList<>();
        // Only an array is read; any other shape leaves setArticles uncalled and the list empty,
        // which also skips the suggestion below.
        if (content_elements.isJsonArray()) {
            JsonArray jsonArray = content_elements.getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                FeedItem feedItem = gson.fromJson(jsonObject, ContentElements.class);
                // initialize runs on the parsed ContentElements before its fields are copied, and
                // again on the Article built from it.
                feedItem.initialize();

                Article article = generateArticleItem(feedItem);

                article.initialize();
                article.setFeedItemId(++feedItemId);
                articles.add(article);
            }
            searchArticles.setArticles(articles);
        }
        if(articles.size() > 0){
            ArrayList<TopLinks> topLinksFromJSON = searchArticles.getTopLinks();
            if (topLinksFromJSON != null && topLinksFromJSON.size() > 0){
                // The suggestion article takes no id from feedItemId.
                Article article = new Article();
                article.setItemUrl(topLinksFromJSON.get(0).getLink());
                article.setWhatAmI(FeedItemType.SEARCH_SUGGESTION);
                article.setTopLinks(topLinksFromJSON.get(0));
                article.getTopLinks().setQuery(searchArticles.getQuery());
                articles.add(0, article);
            }
        }
        listFeedItem.addFeedItemList(searchArticles);
        return listFeedItem;
    }

    /**
     * Dispatches on the entry key. "articles" and "feeds" map each object straight to an Article
     * marked as not a top story; "top_stories" does the same but marks them as top stories;
     * "content_elements" converts each entry as the search overload does; "article" builds one
     * Article and parses its article_body blocks. Any other key throws CreationException before
     * anything is added.
     */
    public FeedItem createFeedItem(Map.Entry<String, JsonElement> entry) throws CreationException {
        Gson gson = new Gson();
        FeedItem feedItem;
        String key = entry.getKey();
        JsonElement value = entry.getValue();
        // Reset per entry so the first "list" block of each article becomes the link list.
        isFirstElement = true;
        switch (key) {
            case "articles":
            case "feeds":
                JsonArray jsonArray = value.getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    feedItem = gson.fromJson(jsonObject, Article.class);
                    ((Article) feedItem).setTopStory(false);
                    feedItem.initialize();
                    feedItem.setFeedItemId(++feedItemId);
                    listFeedItem.addFeedItemList(feedItem);
                }
                break;
            case "content_elements":
                JsonArray contentArray = value.getAsJsonArray();
                for (int i = 0; i < contentArray.size(); i++) {
                    JsonObject jsonObject = contentArray.get(i).getAsJsonObject();
                    feedItem = gson.fromJson(jsonObject, ContentElements.class);
                    feedItem.initialize();
                    Article article = generateArticleItem(feedItem);
                    article.initialize();
                    article.setFeedItemId(++feedItemId);
                    listFeedItem.addFeedItemList(article);
                }
                break;
            case "article":
                JsonObject jsonObject = value.getAsJsonObject();
                feedItem = gson.fromJson(jsonObject, Article.class);
                // If article_body is not an array the article gets an empty element list rather
                // than null.
                ArrayList<StoryContentElement> contentElementList = new ArrayList<>();
                JsonElement contentElementArray = jsonObject.get("article_body");
                if (contentElementArray.isJsonArray()) {
                    JsonArray elementArray = contentElementArray.getAsJsonArray();
                    for (int i = 0; i < elementArray.size(); i++) {
                        JsonElement item = elementArray.get(i);
                        JsonObject element = item.getAsJsonObject();
                        String type = element.get("type").getAsString();
                        // The article's tags and subtype decide whether a leading link list is
                        // flagged through isLostToCoronavirusTag.
                        contentElementList.add(parseItemElement(item, gson, ((Article) feedItem).getArticleTags(), ((Article) feedItem).getSubtype()));
                    }
                }
                ((Article) feedItem).setContentElementList(contentElementList);
                feedItem.initialize();
                feedItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(feedItem);
                break;
            case "top_stories":
                JsonArray topStoriesArray = value.getAsJsonArray();
                for (int i = 0; i < topStoriesArray.size(); i++) {
                    JsonObject topObject = topStoriesArray.get(i).getAsJsonObject();
                    // A top-story entry may wrap the article object under an "article" key;
                    // otherwise the entry itself is the article.
                    if (topObject.has("article")) {
                        topObject = topObject.get("article").getAsJsonObject();
                    }
                    feedItem = gson.fromJson(topObject, Article.class);
                    ((Article) feedItem).setTopStory(true);
                    feedItem.initialize();
                    feedItem.setFeedItemId(++feedItemId);
                    listFeedItem.addFeedItemList(feedItem);
                }
                break;
            default:
                throw new CreationException("There are no feed items with that item type");
        }
        return listFeedItem;
    }

    /**
     * Copies the display fields of a ContentElements into a new Article; the casts require a
     * ContentElements, which both callers supply by deserializing to that class. The title comes
     * from headlines.getBasic() and the author is built by Utils.generateCreditSource from
     * credits.
     */
    private Article generateArticleItem(FeedItem feedItem) {
        Article article = new Article();
        article.setItemId(((ContentElements) feedItem).id);
        article.setTitle(((ContentElements) feedItem).headlines.getBasic());
        article.setAuthor(Utils.generateCreditSource(((ContentElements) feedItem).credits));
        article.setByline(((ContentElements) feedItem).byline);
        article.setPubdate(((ContentElements) feedItem).display_date);
        article.setSubtype(((ContentElements) feedItem).subtype);
        article.setMobileThumbnail(((ContentElements) feedItem).mobileThumbnail);
        article.setPromoMobileThumbnail(((ContentElements) feedItem).promoMobileThumbnail);
        article.setItemUrl(((ContentElements) feedItem).itemUrl);
        article.setSection(((ContentElements) feedItem).section);
        article.setPromo(((ContentElements) feedItem).promoItems);
        return article;
    }

    /**
     * Deserializes one body block into the model class matching its "type" and, for text-like
     * types, replaces the content with an HTML fragment. setType copies the JSON type onto the
     * result, except that a first list is retyped "link_list". An unknown type returns a bare
     * StoryContentElement whose type was never set.
     */
    private StoryContentElement parseItemElement(JsonElement item, Gson gson, List<String> tags, String subtype) {
        StoryContentElement storyContentElement = new StoryContentElement();
        JsonObject element = item.getAsJsonObject();
        String type = element.get("type").getAsString();
        switch (type) {
            case "header":
                storyContentElement = gson.fromJson(item, TextElement.class);
                ((TextElement) storyContentElement).setContent(checkTagHeader(((TextElement) storyContentElement).getLevel(), ((TextElement) storyContentElement).getContent()));
                storyContentElement.setType(type);
                break;
            case "text":
                storyContentElement = gson.fromJson(item, TextElement.class);
                ((TextElement) storyContentElement).setContent("<p>" + ((TextElement) storyContentElement).getContent() + "</p>") ;
                storyContentElement.setType(type);
                break;
            case "list":
                // The first list in an article becomes a link list: item 0 supplies the title and
                // each later item becomes an InterstitialLinkElement holding only its content. For
                // items "Related", "A", "B" the title is "Related" and there are two links.
                if (isFirstElement) {
                    isFirstElement = false;
                    storyContentElement = gson.fromJson(item, ListElement.class);
                    ArrayList<Items> listItems = ((ListElement) storyContentElement).getItems();
                    storyContentElement = new LinkListElement();
                    // The flag needs both the "subtype-regular" subtype and a matching tag.
                    if (TextUtils.equals(subtype, "subtype-regular") && isLostToCoronavirusTag(tags)) {
                        ((LinkListElement) storyContentElement).setLostToCoronavirusTag(true);
                    }
                    ArrayList<InterstitialLinkElement> links = new ArrayList<>();
                    for (int index = 0; index < listItems.size(); index++) {
                        if (index == 0) {
                            ((LinkListElement) storyContentElement).setTitle(listItems.get(index).getContent());
                        } else {
                            InterstitialLinkElement linkElement = new InterstitialLinkElement();
                            linkElement.setContent(listItems.get(index).getContent());
                            links.add(linkElement);
                        }
                    }
                    ((LinkListElement) storyContentElement).setItems(links);
                    storyContentElement.setType("link_list");
                } else {
                    // Every later list is rendered to nested ul/ol HTML.
                    storyContentElement = gson.fromJson(item, ListElement.class);
                    ((ListElement) storyContentElement).setContent(prepareListData(((ListElement) storyContentElement)));
                    storyContentElement.setType(type);
                }
                break;
            case "numeric_rating":
                storyContentElement = gson.fromJson(item, NumericRatingElement.class);
                storyContentElement.setType(type);
                break;
            case "endorsement":
                storyContentElement = gson.fromJson(item, EndorsementElement.class);
                storyContentElement.setType(type);
                break;
            case "video":
                storyContentElement = gson.fromJson(item, VideoElement.class);
                storyContentElement.setType(type);
                break;
            case "table":
                storyContentElement = gson.fromJson(item, Table.class);
                storyContentElement.setType(type);
                break;
            case "image":
                storyContentElement = gson.fromJson(item, ImageElement.class);
                storyContentElement.setType(type);
                break;
            case "oembed_response":
                storyContentElement = gson.fromJson(item, OembedResponseElement.class);
                ((OembedResponseElement) storyContentElement).getRawOembeds().setContent(prepareDataRawHtml(((OembedResponseElement) storyContentElement).getRawOembeds().getHtml()));
                storyContentElement.setType(type);
                break;
            case "blockquote":
                storyContentElement = gson.fromJson(item, TextElement.class);
                // Null or empty content is stored as "" instead of being wrapped, so no empty
                // blockquote tags are produced.
                if (TextUtils.isEmpty(((TextElement) storyContentElement).getContent())) {
                    ((TextElement) storyContentElement).setContent("");
                } else {
                    ((TextElement) storyContentElement).setContent(prepareBlockQuoteData(((TextElement) storyContentElement)));
                }
                storyContentElement.setType(type);
                break;
            case "raw_html":
                storyContentElement = gson.fromJson(item, RawHtmlElement.class);
                ((RawHtmlElement) storyContentElement).setContent(prepareDataRawHtml(((RawHtmlElement) storyContentElement).getContent()));
                storyContentElement.setType(type);
                break;
            case "quote":
                storyContentElement = gson.fromJson(item, QuoteElement.class);
                ((QuoteElement) storyContentElement).setContent(preparePullQuoteData((QuoteElement) storyContentElement));
                storyContentElement.setType(type);
                break;
            case "gallery":
                storyContentElement = gson.fromJson(item, GalleriesElement.class);
                storyContentElement.setType(type);
                break;
            case "correction":
                storyContentElement = gson.fromJson(item, CorrectionElement.class);
                ((CorrectionElement) storyContentElement).setTextContent(prepareCorrectionData(((CorrectionElement) storyContentElement)));
                storyContentElement.setType(type);
                break;
            case "code":
                // Unlike raw_html, code blocks keep their content unchanged.
                storyContentElement = gson.fromJson(item, RawHtmlElement.class);
                storyContentElement.setType(type);
                break;
            case "interstitial_link":
                storyContentElement = gson.fromJson(item, InterstitialLinkElement.class);
                storyContentElement.setType(type);
                break;
            case "link_list":
                storyContentElement = gson.fromJson(item, LinkListElement.class);
                storyContentElement.setType(type);
                break;
            case "divider":
                storyContentElement = gson.fromJson(item, DividerElement.class);
                storyContentElement.setType(type);
                break;
            default:
                break;
        }
        return storyContentElement;
    }

    /**
     * Wraps content in a heading tag for levels 2 to 6; any other level, including 0 and 1, falls
     * back to h2.
     */
    private String checkTagHeader(int levelHeader, String content) {
        switch (levelHeader) {
            case 2:
                content = "<h2>" + content + "</h2>";
                break;
            case 3:
                content = "<h3>" + content + "</h3>";
                break;
            case 4:
                content = "<h4>" + content + "</h4>";
                break;
            case 5:
                content = "<h5>" + content + "</h5>";
                break;
            case 6:
                content = "<h6>" + content + "</h6>";
                break;
            default:
                content = "<h2>" + content + "</h2>";
        }
        return content;
    }

    /**
     * Renders a top-level ListElement to HTML; resetLevel runs first, so depth and class numbering
     * start from zero for each list. Example: an unordered list with items "a" and "b" gives "<ul
     * class=lv1><li>a</li><li>b</li></ul>".
     */
    private String prepareListData(ListElement element) {
        resetLevel();
        String content = "";
        String list_type = element.getList_type();
        content = checkListTag(true, list_type) + checkListType(element.getItems()) + checkListTag(false, list_type);
        return content;
    }

    /**
     * Emits one li per item with non-empty content; an item with empty content but sub-items
     * becomes a nested list of its own list_type, opened and closed through checkListTag so depth
     * stays tracked, and an item with neither is dropped. Recursion goes as deep as the nesting.
     */
    private String checkListType(List<Items> items) {
        StringBuilder content = new StringBuilder();
        if (items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                if (!TextUtils.isEmpty(items.get(index).getContent())) {
                    content.append("<li>");
                    content.append(items.get(index).getContent());
                    content.append("</li>");
                } else {
                    if (items.get(index).getItems().size() > 0) {
                        content.append(checkListTag(true, items.get(index).getList_type()));
                        content.append(checkListType(items.get(index).getItems()));
                        content.append(checkListTag(false, items.get(index).getList_type()));
                    }
                }
            }
        }
        return content.toString();
    }

    /**
     * Returns the open or close tag and keeps the counters in step: opening increments both,
     * closing decrements both. "unordered" selects ul and every other value, including null,
     * selects ol. Closing tags carry no class.
     */
    private String checkListTag(boolean isOpenTag, String listType) {
        String content = "";
        if (TextUtils.equals(listType, "unordered")) {
            if (isOpenTag) {
                ++countOpenUL;
                ++ulLv;
            } else {
                --countOpenUL;
                --ulLv;
            }
            // Trace for ul: opens at depths 1, 2, 3, 4 give lv1, lv2, lv3, then 4 wraps to lv1.
            if (ulLv > BULLET_STYLES_REPEAT_NUM) {
                ulLv = 1;
            }
            // Closing that depth-4 lv1 leaves ulLv at 0 with three still open, so ulLv becomes 3,
            // matching the enclosing list; with fewer than three open it becomes the open count.
            if (ulLv <= 0) {
                if (countOpenUL >= BULLET_STYLES_REPEAT_NUM) {
                    ulLv = BULLET_STYLES_REPEAT_NUM;
                } else {
                    ulLv = countOpenUL;
                }
            }
            content = isOpenTag? "<ul class=lv" + ulLv + ">" : "</ul>";
        } else {
            if (isOpenTag) {
                ++countOpenOL;
                ++olLv;
            } else {
                --countOpenOL;
                --olLv;
            }
            // Same wrap and recovery rules as the unordered branch, on separate counters, so ul
            // and ol nesting are numbered independently.
            if (olLv > BULLET_STYLES_REPEAT_NUM) {
                olLv = 1;
            }
            if (olLv <= 0) {
                if (countOpenOL >= BULLET_STYLES_REPEAT_NUM) {
                    olLv = BULLET_STYLES_REPEAT_NUM;
                } else {
                    olLv = countOpenOL;
                }
            }
            content = isOpenTag? "<ol class=lv" + olLv + ">" : "</ol>";
        }
        return content;
    }

    private void resetLevel() {
        olLv = 0;
        ulLv = 0;
        countOpenUL = 0;
        countOpenOL = 0;
    }

    /**
     * Wraps a correction in a blockquote with a label chosen by correction type: "correction" and
     * "clarification" get their own labels and any other value, including null, gets Editor's
     * Note. The label is prepended to the text, so the paragraph is never empty and addDataContent
     * always emits it.
     */
    private String prepareCorrectionData(CorrectionElement element) {
        StringBuilder content = new StringBuilder();
        content.append("<blockquote>");
        String labelHeader;
        if (TextUtils.equals(element.getCorrectionType(), "correction")) {
            labelHeader = "<span class=correction>*Correction: </span>";
        }else if (TextUtils.equals(element.getCorrectionType(), "clarification")) {
            labelHeader = "<span class=correction>*Clarification: </span>";
        } else {
            labelHeader = "<span class=correction>*Editor's Note: </span>";
        }
        labelHeader += element.getTextContent();
        content.append(addDataContent(labelHeader, "<p class=correction>"));
        content.append("</blockquote>");
        return content.toString();
    }

    /**
     * Builds a quote's HTML: subtype label "blockquote" uses plain blockquote paragraphs and
     * anything else uses the pullquote class. Paragraphs are separated by <br>, with none after
     * the last. Returns "" when no paragraph text results, discarding the opening tag; a non-empty
     * citation is added in a footer before the closing tag.
     */
    private String preparePullQuoteData(QuoteElement element) {
        StringBuilder content = new StringBuilder();
        StringBuilder pullQuote = new StringBuilder();
        List<TextElement> textElements = element.getContent_elements();
        if (TextUtils.equals(element.getSubTypeLabel(), "blockquote")) {
            content.append("<blockquote>");
            for (int index = 0; index < textElements.size(); index++) {
                pullQuote.append(addDataContent(textElements.get(index).getContent(), "<p class=blockquote>"));
                if (index < textElements.size() - 1) {
                    pullQuote.append("<br>");
                }
            }
        } else {
            content.append("<blockquote class=pullquote>");
            for (int index = 0; index < textElements.size(); index++) {
                pullQuote.append(addDataContent(textElements.get(index).getContent(), "<p class=pullquote>"));
                if (index < textElements.size() - 1) {
                    pullQuote.append("<br>");
                }
            }
        }
        if (TextUtils.isEmpty(pullQuote.toString())) {
            return "";
        }
        content.append(pullQuote);
        String citation = element.getCiation().getContent();
        if (!TextUtils.isEmpty(citation)) {
            content.append("<footer>");
            content.append("<p>");
            content.append(citation);
            content.append("</p>");
            content.append("</footer>");
        }
        content.append("</blockquote>");
        return content.toString();
    }

    /**
     * Its only caller passes non-empty content, so the result is a blockquote holding one p with
     * class blockquote.
     */
    private String prepareBlockQuoteData(TextElement element) {
        String content = "<blockquote>";
        content += addDataContent(element.getContent(), "<p class=blockquote>");
        content += "</blockquote>";
        return content;
    }

    /**
     * Returns "" for null or empty content so empty paragraphs are dropped; otherwise elementTag
     * must be a complete opening p tag, since only "</p>" is appended.
     */
    private String addDataContent(String content, String elementTag) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return elementTag + content + "</p>";
    }

    private String prepareDataRawHtml(String content) {
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("src=\"//", " src=\"https://");
            content = "<center>" + content + "</center>";
        } else {
            content = "";
        }
        return content;
    }

    /**
     * Exact, case-sensitive match against one fixed tag; a null or empty list gives false.
     */
    private boolean isLostToCoronavirusTag(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                if (TextUtils.equals(tag, "People We've Lost")) {
                    return true;
                }
            }
        }
        return false;
    }
}
