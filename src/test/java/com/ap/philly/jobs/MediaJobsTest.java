package com.ap.philly.jobs;

import static com.ap.philly.jobs.ArticleJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.ArticleDetailActivity.FullTableViewActivity;
import com.ap.philly.Views.FullScreenVideoActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.PhotoGalleryActivity.GalleryDetailActivity;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.YouTubePlayerViewManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welredor.stubserver.WelredorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 7-9: a gallery full-screen, a wide table full-screen, video playback (with the welredor event). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class MediaJobsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoOpensFullScreenGallery() throws Exception {
        ArticleDetailActivity page = openArticle("GALLERY0001", "The winter lantern festival opened");
        ViewPager gallery = page.findViewById(R.id.gallery);
        assertNotNull("no gallery in the article", gallery);
        runUntil(page, () -> gallery.getChildCount() > 0);
        // The first photo drawn by the stand-in's resizer (a yellow triangle, "lanterns", at its middle) and captioned.
        ImageView photo = (ImageView) ((ViewGroup) gallery.getChildAt(0)).getChildAt(0);
        assertTrue("no photo drawn in the gallery", runUntil(page, () -> photo.getDrawable() instanceof BitmapDrawable));
        Bitmap drawn = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(0xFFF9A825, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        TextView caption = ((View) gallery.getParent()).findViewById(R.id.gallery_caption);
        assertEquals("Lanterns over the stage.", caption.getText().toString());
        gallery.setCurrentItem(1);
        runUntil(page, () -> "The lobby, before doors open.".contentEquals(caption.getText()));
        assertEquals("The lobby, before doors open.", caption.getText().toString());
        tap(photo);
        GalleryDetailActivity full = follow(page, GalleryDetailActivity.class);
        waitText(full, "1/4");
        waitText(full, "Lanterns over the stage.");
        ImageView fullPhoto = full.findViewById(R.id.photoImage);
        assertTrue(fullPhoto.isShown());
        assertTrue("no photo drawn full-screen", runUntil(full, () -> fullPhoto.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void wideTableOpensFullScreen() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0005", "The market hall on Canal Street");
        tap(page.findViewById(R.id.view_table_btn));
        FullTableViewActivity full = follow(page, FullTableViewActivity.class);
        WebView web = full.findViewById(R.id.webview);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Prepared food") && shown.contains("Stall type"));
    }

    @Test
    public void videoStoryOpensFromItsHomeFeedCardWithThePlayer() throws Exception {
        MainActivity main = startApp();
        String title = "Video: riding the new airport tram";
        MediaAdsJobsTest.card(main, title);                           // down the feed to the video's card
        tap(waitText(main, title));
        ArticleDetailActivity page = follow(main, ArticleDetailActivity.class);
        waitText(page, "We rode the new Green Line");
        runUntil(page, () -> page.findViewById(R.id.player_view) != null && page.findViewById(R.id.player_view).isShown());
        assertTrue("no video player shown", page.findViewById(R.id.player_view).isShown());
        assertNull("the video shown again in the body", ((ViewGroup) find(page, "We rode the new Green Line").getParent()).findViewById(R.id.player_view));
        tap(page.findViewById(R.id.btnStart));
        PlayerView player = page.findViewById(R.id.player_view);
        runUntil(page, () -> player.getPlayer() != null && player.getPlayer().getPlayWhenReady());
        assertTrue("the video does not play", player.getPlayer() != null && player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void playingTheVideoSendsVideoPlayAndGoesFullScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int port = WelredorServer.start(0);
        try {
            app.getSharedPreferences("com.welredor.android.settings", Context.MODE_PRIVATE).edit()
                    .putString("api_base_url", "http://127.0.0.1:" + port + "/").commit();
            app.getSharedPreferences(PrefsDebugModeManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("welredor_enable", true).commit();
            ArticleDetailActivity page = openArticle("VIDEO0001", "We rode the new Green Line");
            View play = page.findViewById(R.id.btnStart);
            assertNotNull("no video player in the article", play);
            tap(play);
            runUntil(page, () -> WelredorServer.received("/events").stream().anyMatch(e -> e.contains("VideoPlay")));
            String posted = String.join("", WelredorServer.received("/events"));
            assertTrue(posted, posted.contains("\"VideoPlay\"") && posted.contains("VID0001"));

            tap(page.findViewById(R.id.btnZoom));
            FullScreenVideoActivity full = follow(page, FullScreenVideoActivity.class);
            assertNotNull(full.findViewById(R.id.btnZoom));
        } finally {
            WelredorServer.stop();
        }
    }

    @Test
    public void leavingASectionDropsOnlyThatSectionsVideoPlayers() {
        String home = "0,HOME01,http://127.0.0.1/home.mp4,Latest Headlines", sports = "0,SPORT01,http://127.0.0.1/sport.mp4,Sports";
        ExoPlayerViewManager homePlayer = ExoPlayerViewManager.getInstance(home), sportsPlayer = ExoPlayerViewManager.getInstance(sports);
        String homeClip = "yt1,HOME02,Latest Headlines,home", sportsClip = "yt2,SPORT02,Sports,sports";
        YouTubePlayerViewManager homeClipPlayer = YouTubePlayerViewManager.getInstance(homeClip), sportsClipPlayer = YouTubePlayerViewManager.getInstance(sportsClip);
        ExoPlayerViewManager.clearVideoInSectionList("Sports");
        YouTubePlayerViewManager.clearVideoInSectionList("Sports");
        assertSame("the home feed lost its player", homePlayer, ExoPlayerViewManager.getInstance(home));
        assertNotSame("the closed section kept its player", sportsPlayer, ExoPlayerViewManager.getInstance(sports));
        assertSame("the home feed lost its YouTube player", homeClipPlayer, YouTubePlayerViewManager.getInstance(homeClip));
        assertNotSame("the closed section kept its YouTube player", sportsClipPlayer, YouTubePlayerViewManager.getInstance(sportsClip));
    }
}
