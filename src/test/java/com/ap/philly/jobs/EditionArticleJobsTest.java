package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.runUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.ActionParameter;
import com.pdftron.pdf.utils.ActionUtils;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.reader.PSReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job 27: an article tapped on an e-edition page opens in the app's article pop-up screen. */
@RunWith(RobolectricTestRunner.class)
public class EditionArticleJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void articleTappedOnAPageOpensInTheArticleScreenWithItsText() throws Exception {
        ReflectionHelpers.setStaticField(com.ap.philly.Global.Utils.class, "lastTapTime", 0L);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        runUntil(app, () -> (next[0] = shadowOf(splash.get()).peekNextStartedActivity()) != null && splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.e_edition);
        runUntil(app, () -> app.getString(R.string.error_apiinvalid).equals(ShadowToast.getTextOfLatestToast()));
        // Behind the refused key check, the reader picks the publication whose paper holds the article.
        EEditionJobsTest.BehindKeyCheck.start(app);
        main.findViewById(R.id.publication_spinner).performClick();
        ListView publications = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.publication_lv);
        shadowOf(publications).performItemClick("Daily News".equals(SharedPreferencesManager.getInstance().getEditionPubGuid()) ? 0 : 1);
        TextView page = main.findViewById(R.id.pageNumber);
        assertTrue(runUntil(app, () -> "Page 1".contentEquals(page.getText())));

        // The reader fetches the edition's articles after showing the page; a tap on an article's link then opens it.
        PSReader<?> reader = (PSReader<?>) main.getSupportFragmentManager().findFragmentByTag("e-Edition").getChildFragmentManager().findFragmentByTag("EditionReader");
        assertTrue(runUntil(app, () -> ((ReaderEdition) reader.getPageCollection()).getArticles() != null));
        // The page's article link as the PDF view hands a tap on it to the reader (the stand-in page draws no links).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ActionUtils.getInstance().executeAction(new ActionParameter(Action.createURI(null,
                "{\"type\":\"ARTICLE\",\"file\":\"a1000000-0000-4000-8000-000000000101\",\"pnum\":1}")), null);
        Intent[] popup = new Intent[1];
        // Screens the main screen started before (first-run onboarding) are passed over.
        runUntil(app, () -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (ArticleDetailActivity.class.getName().equals(i.getComponent().getClassName())) popup[0] = i;
            }
            return popup[0] != null;
        });
        assertNotNull("no article pop-up screen started", popup[0]);

        ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class, popup[0]).setup().get();
        assertTrue(runUntil(app, () -> screen.findViewById(R.id.customWebView) != null
                && shadowOf((WebView) screen.findViewById(R.id.customWebView)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.customWebView)).getLastLoadDataWithBaseURL().data
                .contains("The city council voted to keep all branch libraries open."));
    }
}
