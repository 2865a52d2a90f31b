package com.ap.philly.Global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void urlChecksAcceptWebLinksOnlyAndTellOwnSiteApart() {
        assertTrue(Utils.isValidURL("https://www.publisher.example/news/story.html?x=1"));
        assertTrue(Utils.isValidURL("http://127.0.0.1:8080/feeds/graphql"));
        assertFalse(Utils.isValidURL("mailto:desk@publisher.example"));
        assertFalse(Utils.isValidURL("www.publisher.example/news"));
        assertFalse(Utils.isValidURL("https://intranet/page"));
        assertFalse(Utils.isValidURL(""));

        assertTrue(Utils.isInquirerURL("https://www.publisher.example/sports/eagles.html"));
        assertTrue(Utils.isInquirerURL("https://news-site.example/politics/election"));
        assertFalse(Utils.isInquirerURL("https://publisher.example.other.com/x"));
        assertFalse(Utils.isInquirerURL("https://notpublisher.example/x"));
        assertFalse(Utils.isInquirerURL("ftp://www.publisher.example/x"));

        assertTrue(Utils.validateUrlProtocol("https://a.example"));
        assertFalse(Utils.validateUrlProtocol("www.a.example"));
    }

    @Test
    public void utmTaggingMarksOwnLinksOnceAndKeepsTheRest() {
        Uri shared = Uri.parse(Utils.checkAndAddUtmFieldToUrl(
                "https://www.publisher.example/news/a.html?outputType=amp#top", "ABC123", "section_feed_share", "Sports", false));
        assertEquals("amp", shared.getQueryParameter("outputType"));
        assertEquals("top", shared.getFragment());
        assertEquals("share", shared.getQueryParameter("utm_medium"));
        assertEquals("section_feed_share", shared.getQueryParameter("utm_campaign"));
        assertEquals("ABC123", shared.getQueryParameter("utm_content"));
        assertEquals("Sports", shared.getQueryParameter("utm_term"));

        Uri inApp = Uri.parse(Utils.checkAndAddUtmFieldToUrl("https://www.publisher.example/e", "", "homefeed_inapp", "", false));
        assertEquals("inapp", inApp.getQueryParameter("utm_medium"));
        assertEquals(null, inApp.getQueryParameter("utm_content"));

        String tagged = "https://www.publisher.example/a?utm_campaign=push";
        assertEquals(tagged, Utils.checkAndAddUtmFieldToUrl(tagged, "1", "article_share", "", false));
        String external = "https://other.example/a";
        assertEquals(external, Utils.checkAndAddUtmFieldToUrl(external, "1", "article_share", "", false));
        assertEquals("article_share", Uri.parse(Utils.checkAndAddUtmFieldToUrl(external, "1", "article_share", "", true))
                .getQueryParameter("utm_campaign"));
        assertEquals("not a url", Utils.checkAndAddUtmFieldToUrl("not a url", "1", "article_share", "", true));

        assertEquals("https://www.publisher.example/a.html", Utils.getCanonicalUrl("https://www.publisher.example/a.html?utm_source=x#c"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        assertTrue(Utils.compareVersions("24.3", "24.10") < 0);
        assertEquals(0, Utils.compareVersions("24.3", "24.3.0"));
        assertTrue(Utils.compareVersions("25", "24.9.9") > 0);
    }

    @Test
    public void storedBookmarkIdsMatchWholeIdsOnly() {
        assertEquals(Arrays.asList("a1", "b2"), Utils.parseIdList("[a1, b2]"));
        assertEquals(Collections.emptyList(), Utils.parseIdList("[]"));
        assertEquals(Collections.singletonList("12"), Utils.findSubString("12", "[123,12,4]"));
        assertTrue(Utils.findSubString("1", "[123,12]").isEmpty());
    }

    @Test
    public void scoreboardsShownOnHomeSportsAndTeamSectionsOnly() {
        assertEquals(Arrays.asList("/phillies", "/soccer", "/eagles"), Utils.isDisplayScoreBoards("/homefeed"));
        assertEquals(Collections.singletonList("/eagles"), Utils.isDisplayScoreBoards("/eagles"));
        assertTrue(Utils.isDisplayScoreBoards("/news").isEmpty());
        assertEquals(-1, Utils.getScoreBoardTimeRequest(null));
    }
}
