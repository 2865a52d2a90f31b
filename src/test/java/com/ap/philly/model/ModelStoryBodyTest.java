package com.ap.philly.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ap.philly.model.ContentElements.CorrectionElement;
import com.ap.philly.model.ContentElements.LinkListElement;
import com.ap.philly.model.ContentElements.ListElement;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.TextElement;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItemFactory;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.AbstractMap;
import java.util.List;

/** The model part: a story body, as the article screen gets it, mapped element by element to its HTML. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelStoryBodyTest {

    @Test
    public void articleBodyElementsBecomeTheirHtml() throws Exception {
        JsonObject article = JsonParser.parseString("{\"id\":\"S1\",\"title\":\"T\",\"published_at\":\"Mon, 01 Jun 2026 10:00:00 +0000\","
                + "\"article_body\":["
                + "{\"_id\":\"A\",\"type\":\"header\",\"level\":3,\"content\":\"Head\"},"
                + "{\"_id\":\"B\",\"type\":\"list\",\"items\":[{\"content\":\"Read more\"},{\"content\":\"Link one\"}]},"
                + "{\"_id\":\"C\",\"type\":\"list\",\"list_type\":\"unordered\",\"items\":[{\"content\":\"x\"},"
                + "{\"content\":\"\",\"list_type\":\"ordered\",\"items\":[{\"content\":\"y\"}]}]},"
                + "{\"_id\":\"D\",\"type\":\"correction\",\"correction_type\":\"clarification\",\"text\":\"Fixed.\"},"
                + "{\"_id\":\"E\",\"type\":\"mystery\"}]}").getAsJsonObject();

        ListFeedItem list = (ListFeedItem) new FeedItemFactory().createFeedItem(new AbstractMap.SimpleEntry<>("article", article));

        List<StoryContentElement> body = ((Article) list.getFeedItemList().get(0)).getContentElementList();
        assertEquals("<h3>Head</h3>", ((TextElement) body.get(0)).getContent());
        assertEquals("A", body.get(0).getId());
        LinkListElement links = (LinkListElement) body.get(1);
        assertEquals("link_list", links.getType());
        assertEquals("Read more", links.getTitle());
        assertEquals(1, links.getItems().size());
        assertEquals("<ul class=lv1><li>x</li><ol class=lv1><li>y</li></ol></ul>", ((ListElement) body.get(2)).getContent());
        assertEquals("<blockquote><p class=correction><span class=correction>*Clarification: </span>Fixed.</p></blockquote>",
                ((CorrectionElement) body.get(3)).getTextContent());
        assertEquals(StoryContentElement.class, body.get(4).getClass());
    }
}
