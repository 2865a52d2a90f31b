package com.ap.philly.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.ap.philly.model.scoreboard.Teams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The model part: story JSON as the screens get it, and the parcels that carry it between screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelTest {

    /** Marshals through a real Parcel, as an Intent extra or saved state between screens is. */
    private static <T> T throughParcel(Object value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(Parcels.wrap(value), 0);
            parcel.setDataPosition(0);
            Parcelable back = parcel.readParcelable(ModelTest.class.getClassLoader());
            return Parcels.unwrap(back);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void fullScreenVideoGetsStreamSubtitlesAndDistributorThroughTheIntent() {
        VideoElement video = new Gson().fromJson("{\"_id\":\"EL1\",\"id\":\"VID9\",\"video_type\":\"clip\","
                + "\"streams\":[{\"url\":\"\"},{\"url\":\"http://127.0.0.1/v/9.m3u8\"}],"
                + "\"subtitles\":{\"urls\":[{\"url\":\"http://127.0.0.1/v/9.srt\"}]},"
                + "\"promo_image\":{\"url\":\"http://127.0.0.1/i/9.jpg\"},"
                + "\"distributor\":{\"category\":\"staff\",\"mode\":\"custom\"}}", VideoElement.class);
        video.setType("video");

        VideoElement shown = throughParcel(video);

        assertEquals("http://127.0.0.1/v/9.m3u8", shown.getVideoURL());
        assertEquals("http://127.0.0.1/v/9.srt", shown.getSubtitles().getUrls().get(0).getUrl());
        assertEquals("http://127.0.0.1/i/9.jpg", shown.getPromoImage().getUrl());
        assertEquals("staff", shown.getVideoDistributor().getCategory());
        assertEquals("custom", shown.getVideoDistributor().getMode());
        assertEquals("VID9", shown.getVideoId());
        assertEquals("EL1", shown.getId());
        assertEquals("video", shown.getType());
    }

    @Test
    public void onboardingTopicChoicesSurviveSavedState() {
        List<Topics> categories = new Gson().fromJson("[{\"category\":\"Sports\",\"topics\":["
                + "{\"name\":\"All Sports\",\"key\":\"/sports\"},"
                + "{\"name\":\"Baseball\",\"definition\":\"The Gulls\",\"image_url\":\"http://127.0.0.1/b.png\",\"key\":\"baseball\"}]}]",
                new TypeToken<List<Topics>>() {}.getType());
        categories.get(0).getChildList().get(1).setSelected(true);

        List<Topics> restored = throughParcel(new ArrayList<>(categories));

        List<TopicChild> children = restored.get(0).getChildList();
        assertEquals("Sports", restored.get(0).getCategory());
        assertFalse(children.get(0).isSelected());
        assertTrue(children.get(1).isSelected());
        assertEquals("baseball", children.get(1).getKey());
        assertEquals("http://127.0.0.1/b.png", children.get(1).getImage_url());
    }

    @Test
    public void scoreboardTeamsComeHomeFirstWithRecordsAndRuns() {
        List<ScoreBoard> games = new Gson().fromJson("[{\"eventStatus\":{\"eventStatusId\":2},\"teams\":["
                + "{\"abbreviation\":\"AWY\",\"score\":3,\"logos\":[\"http://127.0.0.1/a.png\"],\"record\":{\"wins\":10,\"losses\":4},"
                + "\"teamLocationType\":{\"teamLocationTypeId\":2,\"name\":\"away\"}},"
                + "{\"abbreviation\":\"HOM\",\"score\":1,\"isWinner\":true,\"linescoreTotals\":{\"runs\":5},"
                + "\"teamLocationType\":{\"teamLocationTypeId\":1,\"name\":\"home\"}}],"
                + "\"inqUpdates\":[{\"heading\":\"Final\",\"content\":\"<p>Walk-off</p>\"}]}]",
                new TypeToken<List<ScoreBoard>>() {}.getType());
        ScoreBoards boards = new ScoreBoards();
        boards.setScoreBoards(new ArrayList<>(games), "Eagles/NFL");

        ScoreBoard game = boards.getScoreBoards().get(0);
        Teams first = game.getTeams().get(0);
        Teams second = game.getTeams().get(1);
        assertEquals("AWY", first.getAbbreviation());
        assertEquals(10, first.getRecord().getWin());
        assertEquals(4, first.getRecord().getLosses());
        assertEquals("http://127.0.0.1/a.png", first.getLogos()[0]);
        assertEquals(5, second.getLinescoreTotals().getRuns());
        assertTrue(second.isWinner());
        assertTrue(game.isAddGAmeCenter());
        assertEquals("Final", game.getInqUpdates().get(0).getHeading());
    }
}
