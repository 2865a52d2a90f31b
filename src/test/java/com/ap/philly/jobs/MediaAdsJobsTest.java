package com.ap.philly.jobs;

import static com.ap.philly.jobs.ArticleJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.CustomYoutubeView;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailActivity;
import com.ap.philly.stubserver.ContentServer;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Jobs 9 and 39: a YouTube story's card plays the embed; the photo gallery's ad page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class MediaAdsJobsTest {

    /** Scrolls the home feed until the card with that title is shown; returns the card. */
    static View card(MainActivity main, String title) throws Exception {
        RecyclerView list = main.findViewById(R.id.cardList);
        int[] at = {0};
        runUntil(main, () -> {
            if (find(main, title) != null) return true;
            if (list.getAdapter() != null) list.scrollToPosition(Math.min(at[0]++, list.getAdapter().getItemCount() - 1));
            return false;
        });
        return list.findContainingItemView(waitText(main, title));
    }

    @Test
    public void youtubeStoryCardEmbedsItsVideo() throws Exception {
        View card = card(startApp(), "Watch: how the festival lanterns are folded");
        ViewGroup youtube = card.findViewById(R.id.youtubeVideo);
        assertTrue("no YouTube player on the card", youtube.isShown());
        CustomYoutubeView player = (CustomYoutubeView) youtube.getChildAt(youtube.getChildCount() - 1);
        String page = shadowOf(player.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("src=\"https://www.youtube.com/embed/LntrnFold01\""));
    }

    @Test
    public void photoOfTheDayGalleryShowsAnAdPageAfterTheFifthPhoto() throws Exception {
        // Today's photo gallery has six photos (the stand-in's four and two more).
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/com/ap/philly/stubserver/content-data.json"))).getAsJsonObject();
        for (JsonElement g : data.getAsJsonArray("galleries")) {
            JsonArray photos = g.getAsJsonObject().getAsJsonArray("photos");
            if (g.getAsJsonObject().has("photo_of_the_day")) { photos.add(photos.get(0)); photos.add(photos.get(1)); }
        }
        Path file = Files.createTempFile("content-data", ".json");
        Files.writeString(file, data.toString());
        System.setProperty("contentserver.data", file.toString());
        try {
            ContentServer.start(URI.create(ContentServer.baseUrl()).getPort());
            MainActivity main = startApp();
            ViewPager gallery = card(main, "The lantern festival after dark").findViewById(R.id.gallery);
            runUntil(main, () -> gallery.getChildCount() > 0);
            tap(((ViewGroup) gallery.getChildAt(0)).getChildAt(0));
            GalleryDetailActivity full = follow(main, GalleryDetailActivity.class);
            ((ViewPager) full.findViewById(R.id.photoPager)).setCurrentItem(5);   // the reader swipes past the fifth photo
            waitText(full, "6/7");
            AdManagerAdView ad = adIn(full.getWindow().getDecorView());
            assertNotNull("no ad page", ad);
            assertTrue(ad.isShown());
            assertEquals(R.id.card_layout, ((View) ad.getParent()).getId());
            TextView label = ((View) ad.getParent().getParent()).findViewById(R.id.adsTv);
            assertEquals("Advertisement", label.getText().toString());
        } finally {
            System.clearProperty("contentserver.data");
            Files.delete(file);
        }
    }

    static AdManagerAdView adIn(View v) {
        if (v instanceof AdManagerAdView) return (AdManagerAdView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdManagerAdView found = adIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
