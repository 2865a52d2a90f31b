package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.AccountJobsTest.dialogWith;
import static com.ap.philly.jobs.JobsBHost.find;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.AccountJobsTest.settingsTab;
import static com.ap.philly.jobs.JobsBHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.WebViewActivity;
import com.ap.philly.Views.iap.MeterLimitPage;
import com.ap.philly.Views.iap.NeedHelpDialogBottom;
import com.ap.philly.Views.iap.SubscriptionDialog;
import com.ap.philly.stubserver.ContentServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;

/** Jobs 19-21: the offer and purchase, restore, the meter-limit page, the subscription re-check and billing banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class SubscriptionJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshDevice() throws Exception {
        AccountJobsTest.freshStart();
    }

    /** The store lists the monthly subscription (a test's own product; the stand-in store lists none). */
    private static void storeSellsMonthly() throws Exception {
        BillingClient.Testing.products.add(new ProductDetails("{\"productId\":\"android_one_month_free_9.99_month\",\"productType\":\"subs\","
                + "\"subscriptionOfferDetails\":[{\"offerToken\":\"offer-1\",\"pricingPhases\":[{\"formattedPrice\":\"$9.99\",\"priceCurrencyCode\":\"USD\"}]}]}"));
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws Exception {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    private static DialogFragment dialog(FragmentManager fragments, String tag) throws Exception {
        runUntil(RuntimeEnvironment.getApplication(), () -> fragments.findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        assertNotNull(tag + " not shown", dialog);
        return dialog;
    }

    private static View page(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static void awaitIn(DialogFragment dialog, String text) throws Exception {
        runUntil(RuntimeEnvironment.getApplication(), () -> dialog.getDialog() != null && find(page(dialog), text) != null);
        assertNotNull("not in " + dialog.getTag() + ": " + text, find(page(dialog), text));
    }

    private static void tap(View root, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        root.findViewById(id).performClick();
    }

    private SubscriptionDialog offerFromSettings(MainActivity main) throws Exception {
        AccountJobsTest.tap(main, R.id.explore_group);
        return (SubscriptionDialog) dialog(main, SubscriptionDialog.TAG);
    }

    @Test
    public void settingsOfferShowsTheStorePriceAndAnAbandonedPurchaseLeavesTheReaderUnpaid() throws Exception {
        storeSellsMonthly();
        MainActivity main = settingsTab(app);
        SubscriptionDialog offer = offerFromSettings(main);
        awaitIn(offer, "$9.99");
        tap(page(offer), R.id.startYourTrialBtn);
        // The store stand-in sells nothing: the purchase flow ends cancelled, the offer stays.
        AccountJobsTest.settle(app);
        assertTrue(offer.isAdded());
        assertNotNull(find(page(offer), "$9.99"));
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());
    }

    @Test
    public void offerWithNoProductInTheStoreSaysSoAndCloses() throws Exception {
        MainActivity main = settingsTab(app);
        AccountJobsTest.tap(main, R.id.explore_group);
        runUntil(app, () -> app.getString(R.string.iap_error_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.iap_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(SubscriptionDialog.TAG));
    }

    @Test
    public void restoringAnExpiredDayPassFindsNoSubscription() throws Exception {
        storeSellsMonthly();
        // A day pass bought two days ago is in the store's history, past its one-day validity.
        BillingClient.Testing.history.computeIfAbsent(BillingClient.ProductType.INAPP, k -> new ArrayList<>())
                .add(new PurchaseHistoryRecord("{\"productIds\":[\"inq_digital_daypass_prod\"],\"purchaseToken\":\"day-1\",\"purchaseTime\":"
                        + (System.currentTimeMillis() - 2 * 86400000L) + "}", ""));
        MainActivity main = settingsTab(app);
        SubscriptionDialog offer = offerFromSettings(main);
        awaitIn(offer, "$9.99");
        tap(page(offer), R.id.restorePurchase);
        NeedHelpDialogBottom help = (NeedHelpDialogBottom) dialog(offer.getChildFragmentManager(), NeedHelpDialogBottom.TAG);
        tap(page(help), R.id.restorePurchaseLayout);
        dialogWith(app, app.getString(R.string.iap_error_unable_find_subscription));
        assertEquals("", SharedPreferencesManager.getInstance().getPurchaseToken());
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());
    }

    /** An article opened after the free views are used up (the local meter already counts 5). */
    private MeterLimitPage meterPage() throws Exception {
        app.getSharedPreferences("piano_composer_meter", Context.MODE_PRIVATE).edit().putInt("PIANO_AID_PLACEHOLDER/article", 5).commit();
        Intent open = new Intent(app, ArticleDetailActivity.class).putExtra("itemID", "STORY0006");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        return (MeterLimitPage) dialog(article, MeterLimitPage.TAG);
    }

    @Test
    public void pastTheMeterTheLimitPageOffersSubscriptionAndItsLoginLinkOpensLogin() throws Exception {
        MeterLimitPage limit = meterPage();
        awaitIn(limit, app.getString(R.string.meter_page_title));
        awaitIn(limit, app.getString(R.string.iap_title_button_start_trial));
        tap(page(limit), R.id.needHelpButton);
        NeedHelpDialogBottom help = (NeedHelpDialogBottom) dialog(limit.getChildFragmentManager(), NeedHelpDialogBottom.TAG);
        tap(page(help), R.id.loginLayout);
        Intent login = started(app, limit.requireActivity(), LoginActivity.class);
        assertTrue(login.getBooleanExtra(LoginActivity.FROM_METER_LIMIT, false));
        assertTrue(limit.isAdded());
    }

    @Test
    public void meterPageRestoreWithNothingBoughtKeepsThePaywall() throws Exception {
        MeterLimitPage limit = meterPage();
        awaitIn(limit, app.getString(R.string.meter_page_title));
        tap(page(limit), R.id.needHelpButton);
        NeedHelpDialogBottom help = (NeedHelpDialogBottom) dialog(limit.getChildFragmentManager(), NeedHelpDialogBottom.TAG);
        tap(page(help), R.id.restorePurchaseLayout);
        dialogWith(app, app.getString(R.string.iap_error_unable_find_subscription));
        assertTrue(limit.isAdded());
        assertEquals(View.VISIBLE, page(limit).findViewById(R.id.containerLayout).getVisibility());
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());
    }

    @Test
    public void failedSubscriberCheckLetsTheReaderInAsWrittenAndTheTenMinuteRecheckTakesItBack() throws Exception {
        AccountJobsTest.signedIn();
        int port = URI.create(ContentServer.baseUrl()).getPort();
        ContentServer.stop();
        // The subscriber lookup fails while online: the app opens access and starts the 600 s re-check.
        Robolectric.buildActivity(com.ap.philly.Views.SplashScreenActivity.class).setup();
        runUntil(app, () -> SharedPreferencesManager.getInstance().isSubscriber());
        assertTrue(SharedPreferencesManager.getInstance().isSubscriber());
        assertEquals("0", SharedPreferencesManager.getInstance().getCacheExpireDate(true));

        ContentServer.start(port);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        runUntil(app, () -> !SharedPreferencesManager.getInstance().isSubscriber());
        assertFalse(SharedPreferencesManager.getInstance().isSubscriber());
    }

    @Test
    public void subscriberCacheStillValidByNetworkTimeIsTrustedWithoutAskingTheServer() throws Exception {
        AccountJobsTest.signedIn();
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setIsSubscriber(app, true);
        prefs.setCacheExpireDate(String.valueOf(System.currentTimeMillis() + 3600_000L));
        MainActivity main = AccountJobsTest.launch(app).get();
        await(app, main, "Council approves harbor flood wall");
        assertTrue(prefs.isSubscriber());

        // The same cache an hour past by network time: the server is asked and answers unpaid.
        prefs.setIsSubscriber(app, true);
        prefs.setCacheExpireDate(String.valueOf(System.currentTimeMillis() - 3600_000L));
        AccountJobsTest.launch(app);
        assertFalse(prefs.isSubscriber());
    }

    @Test
    public void billingIssueBannerOnTheHomeFeedOpensGooglePayToFixIt() throws Exception {
        MainActivity main = AccountJobsTest.launch(app).get();
        await(app, main, "Council approves harbor flood wall");
        // State left by a subscription check that reported a failed renewal (the stand-in reports none itself).
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setIsSubscriber(app, true);
        prefs.setIsIapSubscriber(app, true);
        prefs.setIsIapBillingIssue(true);
        BottomNavigationView tabs = main.findViewById(R.id.bottomBar);
        tabs.setSelectedItemId(R.id.settings);
        await(app, main, app.getString(R.string.billing_issue));
        tabs.setSelectedItemId(R.id.home);
        await(app, main, "There is a problem with your payment");
        tap(main.getWindow().getDecorView(), R.id.btnOK);
        Intent fix = started(app, main, WebViewActivity.class);
        assertEquals("https://pay.google.com/", fix.getStringExtra("webviewTopic"));
    }
}
