/*
 * Builds HTML fragments as strings for an article page: a head section linking light or dark
 * stylesheets, a link-list box, an interstitial read-more link, and spacer divs chosen from
 * neighbouring story element types. The class keeps no state, so its methods can be called in any
 * order, and callers concatenate the returned strings. Link URLs pass through htmlAttribute for
 * href values and nativeCallBack for onclick handlers. Every link-list fragment ends with a script
 * defining callBackNativeApp, which forwards the URL to fireEvent on a deetsboxCallBack object
 * that must exist in the page's script scope.
 */
package com.ap.philly.detailActivity;

import android.text.TextUtils;

import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.Utils;
import com.ap.philly.model.ContentElements.InterstitialLinkElement;
import com.ap.philly.model.ContentElements.LinkListElement;
import com.ap.philly.model.ContentElements.StoryContentElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebContentCreator {

    /**
     * Picks the main and link-list stylesheets by theme and always adds the script and font links.
     * The returned string ends with an opening body tag that it leaves unclosed.
     */
    public String getHeaderSections(boolean isDarkTheme) {
        String deetsBoxStyles = isDarkTheme ? "<link rel=\"stylesheet\" type=\"text/css\" href=\"deetsbox_style_dark.css\" />" : "<link rel=\"stylesheet\" type=\"text/css\" href=\"deetsbox_style.css\" />";
        StringBuilder sb = new StringBuilder();
        sb.append("<script type=\"text/javascript\" src=\"https://ajax.aspnetcdn.com/ajax/jQuery/jquery-3.4.1.min.js\"></script>\n" +
                "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/5.9.0/css/all.min.css\">");
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"http://fonts.googleapis.com/css?family=Roboto:400,500,700,100\" />");
        sb.append(isDarkTheme ? "<link rel=\"stylesheet\" type=\"text/css\" href=\"style_dark.css\" />" : "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />");
        sb.append(deetsBoxStyles);
        sb.append("<body>");
        return sb.toString();
    }

    /**
     * A lighter head for table content: only the theme's main stylesheet and table stylesheet,
     * with no scripts or fonts, again ending with an open body tag.
     */
    public String getHeaderSectionsForTable(boolean isDarkTheme) {
        StringBuilder sb = new StringBuilder();
        sb.append(isDarkTheme ? "<link rel=\"stylesheet\" type=\"text/css\" href=\"style_dark.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"table_style_dark.css\" />" : "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"table_style.css\" />");
        sb.append("<body>");
        return sb.toString();
    }

    /* Link to the long form article Web Content
     * */
    public String getContentLongFormArticle(String bodyUrl) {
        return "<p style=\"padding-top:32px;padding-bottom:32px\"> Please click <a href=\"" + bodyUrl + "\">here</a> to view this page.</p>";
    }

    /* DeetsBox Web Content
     * */
    public String getDeetsBoxContent(LinkListElement linkList) {
        // Stays empty unless the box is a memorial one; only that branch's title anchor and
        // read-more link use it.
        String corovirusDeetsUrl = "";
        boolean isMemorialDeetsbox = linkList.isLostToCoronavirusTag();
        StringBuilder sb = new StringBuilder();
        if (isMemorialDeetsbox) {
            corovirusDeetsUrl = FeatureFlagService.getInstance().coronavirusDeetsboxUrl();
            // Rewrites protocol-relative hrefs in the title to https and writes the result back,
            // so the caller's element is changed too.
            linkList.setTitle(linkList.getTitle().replaceAll("href=\"//", "href=\"https://"));
            String memorialUrl = extractUrls(linkList.getTitle());
            sb.append("<div class=shadow_deetsbox_coronavirus>");//shadow deetsBox coronavirus
            sb.append("<div class=link-list-header>");
            sb.append("<div class=icon></div>");
            // A title with no URL inside is wrapped in a link to the coronavirus box URL. A title
            // that already holds a URL is emitted as given, since it carries its own link.
            if (TextUtils.isEmpty(memorialUrl)) {
                sb.append("<a href=").append(htmlAttribute(corovirusDeetsUrl))
                        .append(" onclick=" + nativeCallBack(corovirusDeetsUrl) + ">")
                        .append(linkList.getTitle())
                        .append("</a>");
            } else {
                sb.append(linkList.getTitle());
            }
            sb.append("</div>");
        } else {
            sb.append("<div class=shadow_deetsbox>");
            sb.append(getPadding26PX());
            sb.append("<p class=deetsbox_title>");
            sb.append(linkList.getTitle());
            sb.append("</p>");
        }

        sb.append(getPadding23PX());

        sb.append(isMemorialDeetsbox ? "<ul class=none_style>" : "<ul>");

        for (InterstitialLinkElement linkElement : linkList.getItems()) {
            String url = linkElement.getUrl();
            // Only items whose URL is non-empty and passes Utils.isValidURL become links with a
            // native onclick; the rest become plain list items with the same content.
            if (!TextUtils.isEmpty(url) && Utils.isValidURL(url)) {
                url = url.replaceAll("href=\"//", "href=\"https://");
                sb.append("<li class=deetsBox ><a href=")
                        .append(htmlAttribute(url))
                        .append(" onclick=" + nativeCallBack(url) + ">")
                        .append(linkElement.getContent())
                        .append("</a></li>");
            } else {
                sb.append("<li class=deetsBox>")
                        .append(linkElement.getContent())
                        .append("</li>");
            }
        }
        // Memorial boxes end with a fixed More Memorials link to the same URL that the title
        // anchor uses.
        if (isMemorialDeetsbox) {
            sb.append(getPadding32PX());
            sb.append("<p class=deetsbox_read_more>").append("<a class=deetsbox_read_more href=").append(htmlAttribute(corovirusDeetsUrl))
                    .append(" onclick=" + nativeCallBack(corovirusDeetsUrl) + ">").append("More Memorials").append("</a></p>");
        }
        sb.append(getPadding25PX());
        sb.append("</ul>");
        sb.append("</div>");
        // Each box carries its own copy of this handler, which the onclick attributes above call
        // by name.
        sb.append("<script type=\"text/javascript\">\n" +
                "    function callBackNativeApp (url) {\n" +
                "        deetsboxCallBack.fireEvent(url)\n" +
                "    }\n" +
                "</script>");
        return sb.toString();
    }

    /**
     * Returns the first URL found in input, or an empty string when nothing matches.
     * Protocol-relative hrefs are first given https, so an anchor whose href starts with two
     * slashes yields an https address. The match stops at the first character outside the allowed
     * class, such as the href's closing double quote, so only the address itself is returned.
     */
    public String extractUrls(String input) {
        input = input.replaceAll("href=\"//", "href=\"https://");
        String result = "";
        Pattern pattern = Pattern.compile(
                "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE);

        Matcher m = pattern.matcher(input);
        while (m.find()) {
            // Group 1 wraps the whole pattern, so these bounds are the bounds of the full match.
            // The loop exits after the first hit.
            int matchStart = m.start(1);
            int matchEnd = m.end();
            result = input.substring(matchStart, matchEnd);
            break;
        }
        return result;
    }

    /* InterstitialLinkFeed formatting
     * */
    public String prepareDataForIntiLink(InterstitialLinkElement data) {
        // The whole block is one anchor between two horizontal rules. Unlike link-list items it
        // has no onclick, and only the URL goes through htmlAttribute while the content is
        // inserted as markup.
        StringBuilder sb = new StringBuilder();
        sb.append("<hr>");
        sb.append("<a class=itl_link ").append("href=").append(htmlAttribute(data.getUrl()))
                .append(">");
        sb.append("<p class=itl_link_read_more>").append("READ MORE >").append("</p>");
        sb.append("<p class=itl_link_content>").append(data.getContent()).append("</p>");
        sb.append("</a>");
        sb.append("<hr>");
        return sb.toString();
    }

    /**
     * Chooses the spacer after currentElement from its type string and whether nextElement is a
     * LinkListElement. A null nextElement means currentElement is last. Examples: text then text
     * gives 16px, text then a link list 18px, header then a link list 10px, and two link lists in
     * a row give no spacer. As the last element, a link list gets 18px and anything else 32px.
     */
    public String getPaddingBottom(StoryContentElement currentElement, StoryContentElement nextElement) {
        if (nextElement != null) {
            if (TextUtils.equals(currentElement.getType(), "text")) {
                if (nextElement instanceof LinkListElement) {
                    return getPadding18PX();
                } else if (TextUtils.equals(nextElement.getType(), "text")) {
                    return getPadding16PX();
                } else {
                    return getPadding32PX();
                }
            } else if (TextUtils.equals(currentElement.getType(), "header")) {
                if (nextElement instanceof LinkListElement) {
                    return getPadding10PX();
                } else {
                    return getPadding24PX();
                }
            } else if (TextUtils.equals(currentElement.getType(), "link_list")) {
                if (nextElement instanceof LinkListElement) {
                    return "";
                } else {
                    return getPadding10PX();
                }
            } else {
                if (nextElement instanceof LinkListElement) {
                    return getPadding18PX();
                } else {
                    return getPadding32PX();
                }
            }
        }
        if (currentElement instanceof LinkListElement) {
            return getPadding18PX();
        } else {
            return getPadding32PX();
        }
    }


    /**
     * String.valueOf turns null into the text null rather than failing. htmlEncode escapes
     * ampersands, angle brackets and both quote kinds, so the value a"b becomes "a&quot;b"
     * including the surrounding quotes.
     */
    private static String htmlAttribute(String value) {
        return "\"" + TextUtils.htmlEncode(String.valueOf(value)) + "\"";
    }

    private static String nativeCallBack(String url) {
        StringBuilder js = new StringBuilder();
        for (char c : String.valueOf(url).toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20
                    || c == '\u2028' || c == '\u2029') {
                js.append(String.format("\\u%04x", (int) c));
            } else {
                js.append(c);
            }
        }
        return "\"callBackNativeApp('" + TextUtils.htmlEncode(js.toString()) + "')\"";
    }

    /**
     * Each spacer helper returns a fixed div whose class name carries its size; getPaddingBottom
     * and getDeetsBoxContent pick among them.
     */
    private String getPadding24PX() {
        return "<div class=padding24PX>A24</div>";
    }

    public String getPadding10PX() {
        return "<div class=padding10PX>A10</div>";
    }

    public String getPadding16PX() {
        return "<div class=padding16PX>A16</div>";
    }

    public String getPadding18PX() {
        return "<div class=padding18PX>A18</div>";
    }

    public String getPadding23PX() {
        return "<div class=padding23PX>A23</div>";
    }

    public String getPadding25PX() {
        return "<div class=padding25PX>A25</div>";
    }

    public String getPadding26PX() {
        return "<div class=padding26PX>A26</div>";
    }

    /**
     * The default spacer after most non-link-list elements, also placed before the memorial
     * read-more link.
     */
    public String getPadding32PX() {
        return "<div class=padding32PX>A32</div>";
    }
}
