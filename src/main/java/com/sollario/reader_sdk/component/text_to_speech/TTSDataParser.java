/*
 * Turns article HTML into a list of plain-text paragraphs for text-to-speech. parseTTSContent
 * passes a popup article's body to parseBodyContentAsText, which selects the configured content
 * elements and strips script and image tags with removeScripts and removeImages. It then renders
 * the rest to text with Html.fromHtml, removes curly-brace placeholders and splits on line breaks.
 * parseBodyContent is a variant that cuts out the text between the body tags instead of using a
 * selector. Failures are reported through ReaderManager and return null, or return the input
 * unchanged in the two tag strippers.
 */
package com.sollario.reader_sdk.component.text_to_speech;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.sollario.downloads.cache.BufferedDiskBasedCache;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class TTSDataParser {
    private final static String TAG = TTSDataParser.class.getSimpleName();

    /**
     * Builds a TTSData that starts at paragraph 0 and uses the cache's filename for the share link
     * as its id. Returns null if parsing gives null or anything throws.
     */
    public static TTSData parseTTSContent(PopupContentObject pco) {
        try {
            ArrayList<String> paragraphs = parseBodyContentAsText(pco.getBody());
            if (paragraphs != null) {
                return new TTSData(
                        BufferedDiskBasedCache.getFilenameForKey(pco.getShareLink()),
                        paragraphs,
                        pco.getHeadline(),
                        pco.getImageUrl(),
                        0
                );
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Takes everything after the first "<body" tag's closing '>' up to "</body>"; if either marker
     * is missing, a substring call throws and null is returned. Source newlines are dropped first,
     * so the later split on "\n" follows only the breaks Html.fromHtml produces for block
     * elements.
     */
    public static List<String> parseBodyContent(String html) {
        try {
            String bodyContent = html.substring(html.indexOf("<body"));
            bodyContent = bodyContent.replace("\n", "");
            bodyContent = bodyContent.substring(bodyContent.indexOf(">") + 1);
            bodyContent = removeScripts(bodyContent.substring(0, bodyContent.indexOf("</body>")));
            bodyContent = removeImages(bodyContent);
            // Copy the rendered HTML text into a plain string
            Spanned htmlSpan = Html.fromHtml(bodyContent);
            char[] textChars = new char[htmlSpan.length()];
            TextUtils.getChars(htmlSpan, 0, htmlSpan.length(), textChars, 0);
            String body = new String(textChars);
            // Make sure we remove all {{{ something like this }}}
            body = body.replaceAll("\\{\\{\\{.*\\}\\}\\}", "");
            List<String> result = new ArrayList<String>(Arrays.asList(body.split("\n")));
            // Drops empty lines, such as the blank entry between the two newlines that mark a
            // paragraph end.
            result.removeAll(Arrays.asList("", null));
            body = body.replace("<[^>]*>", " ");
            body = body.replace("&nbsp;", " ");
            body = body.replace("&amp;", "&");
            body = body.replace("<", "");
            body = body.replace(">", "");
            body = body.replace("\\s\\s+", "");
            body = body.replace("\n", ".");
            return result;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Uses ".textContainer" unless the config's article settings supply htmlDataParserSelectors,
     * and joins the inner HTML of all matching elements. No match gives an empty string, which
     * ends up as an empty list rather than null, so parseTTSContent still builds a TTSData with no
     * paragraphs.
     */
    public static ArrayList<String> parseBodyContentAsText(String html) {
        try {
            Document document = Jsoup.parse(html);
            String selector = ".textContainer";
            ReaderManager instance = ReaderManager.getInstance();
            if (instance != null) {
                PSConfig config = instance.getConfigManager().getConfig();
                if (config != null && config.getArticles() != null && config.getArticles().getSettings() != null) {
                    selector = config.getArticles().getSettings().htmlDataParserSelectors;
                }
            }
            Elements bodyContent = document.select(selector);
            String htmlData = bodyContent == null || bodyContent.html().isEmpty() ? "" : bodyContent.html();
            htmlData = removeScripts(htmlData);
            htmlData = removeImages(htmlData);
            // Copy the rendered HTML text into a plain string
            Spanned htmlSpan = Html.fromHtml(htmlData);
            char[] textChars = new char[htmlSpan.length()];
            TextUtils.getChars(htmlSpan, 0, htmlSpan.length(), textChars, 0);
            String body = new String(textChars);
            // Make sure we remove all {{{ something like this }}}
            body = body.replaceAll("\\{\\{\\{.*\\}\\}\\}", "");
            // Make sure we strip out any other special variables
            body = body.replaceAll("\\{.*\\}", "");
            body = body.replace("<[^>]*>", " ");
            body = body.replace("&nbsp;", " ");
            body = body.replace("&amp;", "&");
            body = body.replace("<", "");
            body = body.replace(">", "");
            body = body.replace("\\s\\s+", "");
            // Trimming stops leading or trailing line breaks from becoming blank first or last
            // entries.
            if (!TextUtils.isEmpty(body))
                body = body.trim();

            // Only entries that are exactly "" or " " are removed, so "A\n\nB" gives [A, B], while
            // lines made of other whitespace stay.
            ArrayList<String> result = new ArrayList<>(Arrays.asList(body.split("\n")));
            if (result.size() > 0) {
                result.removeAll(Arrays.asList("", null));
                result.removeAll(Arrays.asList(" ", null));
            }
            return result;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Repeatedly finds the first "<script" and the next "</script>" after it, cuts from the tag
     * through that closing '>', then searches again from the start of the shorter string. For
     * "a<script>x</script>b": start is 1, end is 9 and the '>' sits 8 further on, so the cut ends
     * at 19 and "ab" remains. An opening tag with no closing tag makes substring(-1) throw, so the
     * input is returned unchanged.
     */
    public static String removeScripts(String html) {
        try {
            int length = html.length();
            int start = html.indexOf("<script");
            String bodyClean = html;
            while (start != -1) {
                String part = bodyClean.substring(start);
                int end = part.indexOf("</script>");
                int partEnd = part.substring(end).indexOf(">");
                if (partEnd != -1) {
                    partEnd = start + end + partEnd + 1;
                    if (partEnd <= length) {
                        String startString = bodyClean.substring(0, start);
                        String endString = bodyClean.substring(partEnd);
                        bodyClean = startString + endString;
                    } else {
                        bodyClean = bodyClean.substring(0, start);
                    }
                }
                start = bodyClean.indexOf("<script");
            }
            return bodyClean;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return html;
    }

    /**
     * Cuts each "<img" tag through its first '>', rescanning from the start after each cut. For
     * "x<img src=a>y" the tag starts at 1 and its '>' is at 11, so the cut ends at 12 and "xy"
     * remains.
     */
    public static String removeImages(String html) {
        try {
            int length = html.length();
            int start = html.indexOf("<img");
            String bodyClean = html;
            while (start != -1) {
                String part = bodyClean.substring(start);
                int partEnd = part.indexOf(">");
                if (partEnd != -1) {
                    partEnd = start + partEnd + 1;
                    if (partEnd <= length) {
                        String startString = bodyClean.substring(0, start);
                        String endString = bodyClean.substring(partEnd);
                        bodyClean = startString + endString;
                    } else {
                        bodyClean = bodyClean.substring(0, start);
                    }
                } else {
                    // unterminated tag: nothing more can be removed
                    break;
                }
                start = bodyClean.indexOf("<img");
            }
            return bodyClean;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return html;
    }
}
