package com.welredor

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.welredor.android.EventProperties
import com.welredor.android.Welredor
import com.welredor.stubserver.WelredorServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The welredor SDK against its API stand-in: events the app tracks are stored, run through the
 * engine script the API serves and posted; engine errors are reported; failed posts are kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelredorEventTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var welredor: Welredor

    @Before
    fun setUp() {
        val port = WelredorServer.start(0)
        context.getSharedPreferences("com.welredor.android.settings", Context.MODE_PRIVATE).edit()
            .putString("api_base_url", "http://127.0.0.1:$port/").commit()
        welredor = Welredor(context)
    }

    @After
    fun tearDown() {
        welredor.close()
        WelredorServer.stop()
    }

    @Test
    fun trackedEventIsStoredProcessedByTheEngineAndPosted() {
        // As NewsletterSignup sends it once the sign-up succeeded.
        welredor.eventTracker().track("NewsletterSignup", EventProperties.Builder().with("subscribed_lists", "Morning").build())

        waitFor { events("name = 'NewsletterSignup' AND processed = 1 AND published = 1") == 1 }
        val posted = WelredorServer.received("/events").joinToString()
        assertTrue(posted, posted.contains("\"name\":\"NewsletterSignup\"") && posted.contains("\"subscribed_lists\":\"Morning\""))
        // The engine's query 102 counts sign-ups: the user enters segment 102, recorded as an event and posted.
        waitFor { WelredorServer.received("/events").any { it.contains("\"welredor_segments\"") && it.contains("\"102\"") } }
    }

    @Test
    fun engineErrorIsReported() {
        welredor.eventTracker().track("", EventProperties.Builder().with("video", EventProperties.Builder().with("video_action", "play").build()).build())

        waitFor { WelredorServer.received("/errors").isNotEmpty() }
        val report = WelredorServer.received("/errors").first()
        assertTrue(report, report.contains("event without a name") && report.contains("welredor stand-in engine 1.0"))
    }

    @Test
    fun failedPostIsKeptAndSentLater() {
        WelredorServer.failPostsWith(503)
        welredor.eventTracker().track("VideoPlay", EventProperties.Builder().with("video_action", "pause").build())
        waitFor { events("name = 'VideoPlay' AND processed = 1") == 1 && WelredorServer.refused() > 0 }
        assertEquals(1, events("name = 'VideoPlay' AND published = 0"))

        WelredorServer.failPostsWith(0)
        welredor.eventTracker().track("nativoClick", EventProperties.Builder().with("title", "Ad").build())
        waitFor { events("published = 0") == 0 }
        val posted = WelredorServer.received("/events").joinToString()
        assertTrue(posted, posted.contains("\"VideoPlay\"") && posted.contains("\"nativoClick\""))
    }

    /** Stored events matching [where]; 0 while the SDK has not created its tables yet. */
    private fun events(where: String): Int = try {
        SQLiteDatabase.openDatabase(context.getDatabasePath("welredor.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM events WHERE $where", null).use { it.moveToFirst(); it.getInt(0) }
        }
    } catch (e: SQLiteException) {
        0
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
        }
    }
}
