package com.ap.philly.Global;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.ap.philly.Networking.NetworkController;
import com.ap.philly.R;
import com.ap.philly.Views.CustomToastComponent;
import com.ap.philly.Views.MyAccountFragment;
import com.ap.philly.Views.WebViewActivity;
import com.ap.philly.model.CacheUtils;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ContentElements.CreditSource;
import com.ap.philly.model.ContentElements.ImageCredits;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.ap.philly.model.scoreboard.StartDate;
import com.blueconic.BlueConicClient;
import com.google.gson.JsonElement;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the screens, presenters and models: URL checks and tagging, sharing,
 * dates, sizes, keyboard, bookmarks, scoreboards, ads and the banners shown in the custom dialog
 * area.
 */
public class Utils {
    private static final String TAG = "Utils";

    /** The site's own domains: their links open as native articles, others in a web view. */
    public static String[] OWN_SITE_DOMAINS = {"publisher.example", "news-site.example", "newsapp.example"};
    /** A second tap within this time counts as a double tap and is ignored. */
    static final long FASTER_TAP_MS = 600;
    private static long lastTapTime;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    private static final List<String> NON_AUTHORS = Arrays.asList("staff", "staff report", "staff reports",
            "staff and wire reports", "wire reports", "associated press", "the associated press", "editorial board");

    // region URLs

    /** An http(s) URL with a host name (a dotted name, "localhost" or an address). */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) return false;
        try {
            URL parsed = new URL(url.trim());
            String protocol = parsed.getProtocol();
            String host = parsed.getHost();
            return ("http".equals(protocol) || "https".equals(protocol)) && !TextUtils.isEmpty(host)
                    && (host.contains(".") || host.equals("localhost")) && !host.startsWith(".") && !host.endsWith(".");
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the link already names its protocol ("http://", "https://", "mailto:" …). */
    public static boolean validateUrlProtocol(String url) {
        return url != null && url.matches("^[a-zA-Z][a-zA-Z0-9+.\\-]*:.*");
    }

    /** A valid URL on one of the site's own domains (or a sub-domain of one). */
    public static boolean isInquirerURL(String url) {
        if (!isValidURL(url)) return false;
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.US);
        for (String domain : OWN_SITE_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) return true;
        }
        return false;
    }

    /**
     * Adds the UTM fields that tell where a link was opened or shared from: utm_source, utm_medium
     * ("share" for campaigns ending in _share, otherwise "inapp"), utm_campaign, utm_content (the
     * content id) and utm_term (the section). Only the site's own URLs are tagged, unless
     * tagExternal is set; a URL that already carries a utm_campaign, or is not valid, is left as
     * it is. Existing query parameters and the fragment are kept.
     */
    public static String checkAndAddUtmFieldToUrl(String url, String contentId, String campaign, String section, boolean tagExternal) {
        if (!isValidURL(url) || TextUtils.isEmpty(campaign)) return url;
        if (!tagExternal && !isInquirerURL(url)) return url;
        Uri uri = Uri.parse(url.trim());
        if (uri.getQueryParameter("utm_campaign") != null) return url;
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("utm_source", "android_app")
                .appendQueryParameter("utm_medium", campaign.endsWith("_share") ? "share" : "inapp")
                .appendQueryParameter("utm_campaign", campaign);
        if (!TextUtils.isEmpty(contentId)) builder.appendQueryParameter("utm_content", contentId);
        if (!TextUtils.isEmpty(section)) builder.appendQueryParameter("utm_term", section);
        return builder.build().toString();
    }

    /** The URL without its query and fragment, as the page's canonical address. */
    public static String getCanonicalUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String result = url;
        int cut = result.indexOf('#');
        if (cut >= 0) result = result.substring(0, cut);
        cut = result.indexOf('?');
        if (cut >= 0) result = result.substring(0, cut);
        return result;
    }

    /** Opens the URL in the app's web view, or in the browser when the kill switch asks for it. */
    public static void openInternalWebView(Context context, String url, boolean newTask) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent;
        if (SharedPreferencesManager.getInstance().isOpenLinkInExternalBrowser()
                || FeatureFlagService.getInstance().openLinkInExternalBrowser()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webviewTopic", url);
        }
        if (newTask || !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for " + url);
        }
    }

    /** Story subtypes that are laid out as web pages rather than native article bodies. */
    public static boolean isOpenInCustomWebView(String subtype, String type) {
        return TextUtils.equals(subtype, "subtype-longform") || TextUtils.equals(subtype, "subtype-longform-light")
                || TextUtils.equals(subtype, "subtype-custom") || TextUtils.equals(type, "custom");
    }

    public static boolean isLongFormLightArticle(String subtype) {
        return TextUtils.equals(subtype, "subtype-longform-light");
    }

    public static String generateResizedImageURL(String url, int width, int height, String smart) {
        if (TextUtils.isEmpty(url) || (width <= 0 && height <= 0)) return url;
        try {
            com.squareup.pollexor.ThumborUrlBuilder builder = PhillyApplication.getThumbor().buildImage(url)
                    .resize(Math.max(width, 0), Math.max(height, 0));
            if (smart != null) builder.smart();
            return builder.toUrl();
        } catch (Exception e) {
            return url;
        }
    }

    // endregion

    // region sharing and intents

    /**
     * Shares an article link (title as subject, link in the text), or, when isFile is set, the PDF
     * whose path is given as title.
     */
    public static void shareArticleCustomIntent(Context context, String title, String link, String synopsis, boolean isFile) {
        Intent share = new Intent(Intent.ACTION_SEND);
        if (isFile) {
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(title)));
        } else {
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            share.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(link) ? title : title + "\n" + link);
        }
        Intent chooser = Intent.createChooser(share, context.getString(R.string.share_via_title));
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void sendEmail(Context context, String mailtoUrl) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUrl));
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_via_title)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No e-mail app");
        }
    }

    public static void openPlayStoreFromApplication(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Starts the app again from its launcher screen, in a fresh task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finishAffinity();
    }

    /** Opens the widget's article through the deep-link screen, tagged with the widget campaign. */
    public static PendingIntent createArticleIntentForWidget(Context context, String widgetSize, Article article, int articleIndex) {
        // ActionReceiver's widget branch opens the article and records the widget tap.
        Intent intent = new Intent(context, com.ap.philly.Messaging.ActionReceiver.class);
        intent.putExtra("widgetAction", "read");
        intent.putExtra("widget_size", widgetSize);
        intent.putExtra("articleID", article.getItemId());
        intent.putExtra("articleURL", article.getItemUrl());
        intent.putExtra("subType", article.getSubtype());
        return PendingIntent.getBroadcast(context, articleIndex, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static String getArticlePhotoForWidget(Article article) {
        return article == null ? "" : article.getImageUrl();
    }

    // endregion

    // region session, settings, device

    public static boolean isLogin() {
        return !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getIdToken());
    }

    /** "Bearer <Auth0 id token>", or "" when nobody is signed in. */
    public static String getAuthorizationHeader() {
        String idToken = SharedPreferencesManager.getInstance().getIdToken();
        return TextUtils.isEmpty(idToken) ? "" : "Bearer " + idToken;
    }

    /** True for a tap that follows the previous one too closely (a double tap). */
    public static synchronized boolean isFasterTap() {
        long now = SystemClock.elapsedRealtime();
        if (lastTapTime != 0 && now - lastTapTime < FASTER_TAP_MS) return true;
        lastTapTime = now;
        return false;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getInternetConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
    }

    public static boolean isDarkMode() {
        int mode = PhillyApplication.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isEditionEnable() {
        return FeatureFlagService.getInstance().getEditionVisibility();
    }

    public static String getEditionGuID(Context context) {
        // The stored value is the publication's name (the drawer shows it); its guid is named by the reader's config.
        com.sollario.reader_sdk.ReaderManager reader = com.sollario.reader_sdk.ReaderManager.getInstance();
        String guid = reader != null && reader.getConfigManager() != null ? reader.getConfigManager().getUniqueId() : null;
        return TextUtils.isEmpty(guid) ? SharedPreferencesManager.getInstance().getEditionPubGuid() : guid;
    }

    /** Compares dotted versions number by number ("24.3" < "24.10"); missing parts count as 0. */
    public static int compareVersions(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseLeadingInt(a[i]) : 0;
            int y = i < b.length ? parseLeadingInt(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parseLeadingInt(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    /** Registers this device's FCM token with the backend once it is known. */
    public static void setSubscribeFCM() {
        final SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        String token = preferences.getFCMToken();
        if (TextUtils.isEmpty(token)) return;
        NetworkController.getInstance().subscribeFCMToken(token, new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                preferences.setSubscribeFCM(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                preferences.setSubscribeFCM(false);
            }
        });
    }

    /** Fetches the suggested search terms and keeps them for the search screen. */
    public static void retrieveSearchTerm(Context context) {
        NetworkController.getInstance().requestSearchTerm(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                List<String> terms = parseSearchTerms(response.body());
                if (!terms.isEmpty()) SharedPreferencesManager.getInstance().setSearchTerm(terms);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "Search terms not retrieved");
            }
        });
    }

    /** Terms from a JSON array of strings, or of objects with a "term" or "name" field. */
    static List<String> parseSearchTerms(JsonElement body) {
        List<String> terms = new ArrayList<>();
        if (body == null) return terms;
        com.google.gson.JsonArray array = null;
        if (body.isJsonArray()) {
            array = body.getAsJsonArray();
        } else if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array = entry.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        if (array == null) return terms;
        for (JsonElement element : array) {
            if (element.isJsonPrimitive()) {
                terms.add(element.getAsString());
            } else if (element.isJsonObject()) {
                for (String key : new String[]{"term", "name"}) {
                    if (element.getAsJsonObject().has(key)) {
                        terms.add(element.getAsJsonObject().get(key).getAsString());
                        break;
                    }
                }
            }
        }
        return terms;
    }

    public static void sendBlueconicPageView(BlueConicClient client, Constants.ScreenId screenId) {
        if (client == null || screenId == null) return;
        Map<String, String> properties = new HashMap<>();
        properties.put("screenName", screenId.name().toLowerCase(Locale.US));
        client.createEvent("PAGEVIEW", properties);
    }

    // endregion

    // region banners in the custom dialog area

    public static void displayCustomToast(Activity activity, int viewId, String toastType, int colorBackground,
                                          String message, String titleOK, String titleCancel, boolean isShowIcon) {
        if (activity == null || activity.isFinishing()) return;
        displayCustomToast(activity, activity.findViewById(viewId), toastType, colorBackground, message, titleOK, titleCancel, isShowIcon);
    }

    public static void displayCustomToast(Activity activity, View view, String toastType, int colorBackground,
                                          String message, String titleOK, String titleCancel, boolean isShowIcon) {
        if (activity == null || view == null) return;
        CustomToastComponent toast = new CustomToastComponent();
        toast.setDialogInformation(toastType, colorBackground, message, titleOK, titleCancel, isShowIcon);
        toast.showToast(activity, view);
    }

    /** The "customize your news" banner on top of the home feed, until the reader dismisses it. */
    public static void displayTopFeedBanner(Activity activity, int viewId) {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        if (activity == null || !preferences.getBannerCanDisplay() || preferences.isTopicFeedCustomized()) return;
        View view = activity.findViewById(viewId);
        if (view == null || view.getTag() != null) return;
        FAEventManager.getInstance().recordCustomizeFeedBannerView();
        displayCustomToast(activity, viewId, CustomToastComponent.TYPE.TOP_FEED_BANNER, -1,
                "Choose the topics you want to see first.", "Customize", "Not now", false);
    }

    public static void goneDisplayTopFeedBanner(Activity activity, int viewId) {
        View view = activity == null ? null : activity.findViewById(viewId);
        if (view != null && TextUtils.equals(String.valueOf(view.getTag()), CustomToastComponent.TYPE.TOP_FEED_BANNER)) {
            view.setTag(null);
            view.setVisibility(View.GONE);
        }
    }

    /** Asks a subscriber with a billing problem to fix it, at most once a day after "not now". */
    public static void checkAndDisplayBillingIssueMessage(Activity activity, int viewId) {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        long lastTap = preferences.getLastTimeBillingIssueTap();
        if (!preferences.isBillingIssue() || (lastTap > 0 && System.currentTimeMillis() - lastTap < 24 * 3600 * 1000L)) return;
        displayCustomToast(activity, viewId, CustomToastComponent.TYPE.BILLING_ISSUE, -1,
                activity.getString(R.string.billing_issue_des, MyAccountFragment.getExpireDateFormatForBillingIssue()), "Fix", "Not now", true);
    }

    /** Tells the reader once that a store subscription is now linked to the signed-in account. */
    public static void checkAndDisplayLinkedSubscription(Activity activity, int viewId) {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        if (activity == null || !preferences.isLinkedSubscription()) return;
        preferences.setSubscriptionLinked(false);
        displayCustomToast(activity, viewId, CustomToastComponent.TYPE.SUCCESS, -1,
                "Your subscription is now linked to your account.", "", "", true);
    }

    /** Same as checkAndDisplayLinkedSubscription for a link made automatically in the background. */
    public static void checkAndDisplayLinkedSubscriptionLater(Activity activity, int viewId) {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        if (activity == null || !preferences.isLinkedSubscriptionLaterAutomatically()) return;
        preferences.setLinkedLaterAutomatically(false);
        preferences.setSubscriptionLinked(true);
        checkAndDisplayLinkedSubscription(activity, viewId);
    }

    // endregion

    // region dates

    /** Display form of an epoch-millisecond date, e.g. "03/14/2024". */
    public static String convertDate(long timeMillis) {
        return formatDate(timeMillis, "MM/dd/yyyy");
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /** "Just now", "5 min ago", "3 hours ago", then "Mar 3, 2024" for anything older than a day. */
    public static String formatDisplayDate(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < 0) diff = 0;
        long minutes = diff / 60000L;
        if (minutes < 1) return "Just now";
        if (minutes < 60) return minutes + " min ago";
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hour ago" : " hours ago");
        return formatDate(timeMillis, "MMM d, yyyy");
    }

    /** Parses a UTC time in the given pattern; -1 when it does not parse. */
    public static long getTimeMilis(String time, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The entry of dateType "UTC" among a game's start dates (else the first, else an empty one). */
    public static StartDate getUTCTime(List<StartDate> startDates) {
        if (startDates == null || startDates.isEmpty()) return new StartDate();
        for (StartDate date : startDates) {
            if ("UTC".equalsIgnoreCase(date.getDateType())) return date;
        }
        return startDates.get(0);
    }

    // endregion

    // region sizes and layout

    public static float convertDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int convertSpToPx(float sp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /** Feed columns for a screen width in dp: 1 on phones, 2 from 600dp, 3 from 900dp. */
    public static int updateColumnCount(float dpWidth) {
        if (dpWidth >= 900) return 3;
        if (dpWidth >= 600) return 2;
        return 1;
    }

    /** Side margin of article content: centres a 600dp column on wide screens. */
    public static int getLayoutMargin(Context context, boolean isItem) {
        int base = context.getResources().getDimensionPixelOffset(R.dimen.content_margin_LR);
        if (isItem) return base;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(base, (screenWidth - Math.round(convertDpToPx(600))) / 2);
    }

    /**
     * Layout params for an article body element: full width, with the content side margins unless
     * fullBleed is set; addVerticalSpace adds the content margin above and below.
     */
    public static LinearLayout.LayoutParams setLayoutMargin(Activity activity, boolean isItem, boolean addVerticalSpace, boolean fullBleed) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int side = fullBleed ? 0 : getLayoutMargin(activity, isItem);
        int vertical = addVerticalSpace ? activity.getResources().getDimensionPixelOffset(R.dimen.content_margin_LR) : 0;
        params.setMargins(side, vertical, side, vertical);
        return params;
    }

    /**
     * Width and margins of one card in a horizontal strip. For a strip (isHorizontal) of itemCount
     * cards, the first and last cards get the outer margin; cards are widened to fill the device
     * width when fewer than fit. Otherwise the first two values are a card width and image height.
     */
    public static ViewGroup.MarginLayoutParams getLayoutParams(int itemCountOrWidth, int positionOrHeight, int deviceWidth,
                                                               ViewGroup.MarginLayoutParams params, boolean isHorizontal) {
        int margin = Math.round(convertDpToPx(16));
        int gap = Math.round(convertDpToPx(8));
        if (isHorizontal) {
            int itemCount = itemCountOrWidth, position = positionOrHeight;
            int fitWidth = (deviceWidth - 2 * margin - (itemCount - 1) * gap) / Math.max(itemCount, 1);
            if (fitWidth > params.width) params.width = fitWidth;
            params.setMargins(position == 0 ? margin : gap / 2, 0, position == itemCount - 1 ? margin : gap / 2, 0);
        } else {
            params.width = Math.min(itemCountOrWidth, deviceWidth - 2 * margin);
            params.height = positionOrHeight;
            params.setMargins(margin, 0, margin, 0);
        }
        return params;
    }

    /** Shows or collapses a feed row (e.g. an ad slot that did not fill). */
    public static void setVisibilityItemView(Context context, View itemView, boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setLineHeight(Context context, TextView textView, int lineHeightDp) {
        int lineHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineHeightDp,
                context.getResources().getDisplayMetrics()));
        float fontHeight = textView.getPaint().getFontMetrics(null);
        textView.setLineSpacing(lineHeight - fontHeight, 1f);
    }

    /** Images aligned left or right float beside the text; others span the column. */
    public static boolean isFloatImage(String alignment) {
        return TextUtils.equals(alignment, "left") || TextUtils.equals(alignment, "right");
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity == null) return;
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view, Activity activity) {
        if (view == null || activity == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showForceSoftKeyboard(View view, Activity activity) {
        if (view == null || activity == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // endregion

    // region text size

    /** The article text zoom in percent (100 = normal), kept across articles. */
    public static int getCurrentTextZoom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("webViewFontSize", 100);
    }

    public static void saveCurrentTextZoom(Context context, int zoom) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("webViewFontSize", zoom).apply();
    }

    /** A base text size scaled by a zoom percentage. */
    public static float calculateTextSize(float baseSize, int percentage) {
        return baseSize * percentage / 100f;
    }

    public static void changeTextSize(TextView textView, float originalSizePx, int zoom) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculateTextSize(originalSizePx, zoom));
    }

    // endregion

    // region content

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Only letters, digits and spaces are kept (for analytics values and preference keys). */
    public static String removeSpecCharacter(String text) {
        return text == null ? "" : text.replaceAll("[^A-Za-z0-9 ]", "");
    }

    /** Whether the last character of a headline is a letter, digit or ordinary punctuation. */
    public static boolean containsValidCharacter(String character) {
        return character != null && character.matches("[\\p{L}\\p{N}\\p{P}\\s]+");
    }

    /** Bylines that name no person (staff, wire) are not shown as an author. */
    public static boolean isNonAuthor(String author) {
        return TextUtils.isEmpty(author) || NON_AUTHORS.contains(author.trim().toLowerCase(Locale.US));
    }

    /** "By A, B and C" from the credits' names, "" when there are none. */
    public static String generateCreditSource(ImageCredits credits) {
        List<String> names = creditNames(credits);
        return names.isEmpty() ? "" : "By " + joinNames(names);
    }

    /** Credits of a video: the names with their affiliation, e.g. "A / Agency". */
    public static String generateCreditSourceForVideo(ImageCredits credits) {
        List<String> names = creditNames(credits);
        if (credits != null && credits.getAffiliation() != null) {
            for (CreditSource source : credits.getAffiliation()) {
                if (source != null && !TextUtils.isEmpty(source.getName())) names.add(source.getName());
            }
        }
        return TextUtils.join(" / ", names);
    }

    private static List<String> creditNames(ImageCredits credits) {
        List<String> names = new ArrayList<>();
        if (credits == null || credits.getCreditBy() == null) return names;
        for (CreditSource source : credits.getCreditBy()) {
            if (source != null && !TextUtils.isEmpty(source.getName())) names.add(source.getName().trim());
        }
        return names;
    }

    private static String joinNames(List<String> names) {
        if (names.size() == 1) return names.get(0);
        return TextUtils.join(", ", names.subList(0, names.size() - 1)) + " and " + names.get(names.size() - 1);
    }

    /** A source name with its separators cleaned for display: "news/politics" → "news politics". */
    public static String generalSource(String source) {
        return source == null ? "" : source.replaceAll("[/_\\-]+", " ").trim();
    }

    /** The topic eyebrow: the first section target when the story has one, else its section. */
    public static String displayTopicEyeBrow(String sectionTargets, String section) {
        if (TextUtils.isEmpty(sectionTargets)) return section;
        String first = sectionTargets.split(",")[0].trim();
        if (first.contains("/")) first = first.substring(first.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(first)) return section;
        return Character.toUpperCase(first.charAt(0)) + first.substring(1).replace('-', ' ');
    }

    /** The card type reported to analytics for an article card. */
    public static String getDataCardType(Article article) {
        if (article == null) return "article-card";
        if (TextUtils.equals(article.getType(), "video")) return "video-card";
        if (TextUtils.equals(article.getType(), "gallery")) return "gallery-card";
        return "article-card";
    }

    /** "Sunday, March 3, 2024"-like title from an edition name that holds a date (yyyy-MM-dd…). */
    public static String generateEditionTitle(String editionName) {
        if (TextUtils.isEmpty(editionName)) return "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(editionName);
            return new SimpleDateFormat("EEEE MMMM d", Locale.US).format(date);
        } catch (Exception e) {
            return editionName;
        }
    }

    /** The name of the e-edition section holding the page (sections sorted by start page). */
    public static String getSection(List<ReaderSection> sections, int page) {
        String name = "";
        if (sections == null) return name;
        for (ReaderSection section : sections) {
            if (section.startPage <= page) name = section.name;
        }
        return name;
    }

    /** A PDF file in the app's cache for the given title. */
    public static File getFile(Context context, String title) {
        File folder = new File(context.getCacheDir(), "pdf");
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, removeSpecCharacter(title).trim().replace(' ', '_') + ".pdf");
    }

    /** Per cent of a video played, 0 when its duration is not known yet. */
    public static int getVideoPercent(long duration, long position) {
        if (duration <= 0) return 0;
        return (int) Math.min(100, Math.max(0, position * 100 / duration));
    }

    /** Whether the player is muted. */
    public static boolean convertVolume(float volume) {
        return volume == 0f;
    }

    /** Feed position used by analytics: 1-based, counted in the section's own feed. */
    public static int getFeedPosition(String sectionTitle, int adapterPosition) {
        return adapterPosition + 1;
    }

    // endregion

    // region ads

    public static String addAdsPosition(String adUnit, int position) {
        return adUnit + "_" + position;
    }

    /** Ad Manager unit for a feed or article slot, e.g. /4495/Apps/INQ_App/INQ_App_Article_sports_2. */
    public static String getAdUnit(Context context, String section, boolean isFeed, int position) {
        String name = TextUtils.isEmpty(section) ? "unknown" : removeSpecCharacter(section).replace(" ", "").toLowerCase(Locale.US);
        return addAdsPosition("/4495/Apps/INQ_App/INQ_App_" + (isFeed ? "HomeFeed_" : "Article_") + name, position);
    }

    public static String getPrebidStoreId(Context context, String section, boolean isFeed, int position) {
        return addAdsPosition(context.getString(R.string.store_id_homefeed_unknown), position);
    }

    // endregion

    // region bookmarks and following

    /** The stored bookmark ids ("[a, b]") as a list that can be changed. */
    public static List<String> generateBookmarkSet() {
        return parseIdList(SharedPreferencesManager.getInstance().getBookmarkIds());
    }

    static List<String> parseIdList(String stored) {
        List<String> ids = new ArrayList<>();
        if (stored == null) return ids;
        String inner = stored.trim();
        if (inner.startsWith("[")) inner = inner.substring(1);
        if (inner.endsWith("]")) inner = inner.substring(0, inner.length() - 1);
        for (String id : inner.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** The entries of a stored id list equal to the id (empty when it is not there). */
    public static List<String> findSubString(String id, String idList) {
        List<String> found = new ArrayList<>();
        for (String entry : parseIdList(idList)) {
            if (entry.equals(id)) found.add(entry);
        }
        return found;
    }

    /** Sets the article's bookmark flag from the stored bookmark ids. */
    public static Article checkBookMarkItem(Article article) {
        if (article != null) article.setIsBookMarked(generateBookmarkSet().contains(article.getItemId()));
        return article;
    }

    /** Bookmarks the article, or removes its bookmark when it has one. */
    public static void handleBookMark(Context context, Article article) {
        DataModelController controller = DataModelController.getInstance();
        if (generateBookmarkSet().contains(article.getItemId())) {
            CacheUtils.getInstance().addTemporaryUnBookmarkedArticles(new ArrayList<>(Arrays.asList(article)));
            controller.removeBookmarks(context, article.getItemId(), new ArrayList<>());
            article.setIsBookMarked(false);
        } else {
            // The Bookmarks list opens from the cache, which takes the pending article (as the article page does).
            CacheUtils.getInstance().addTemporaryBookmarkedArticles(article);
            controller.saveBookmark(context, article);
            article.setIsBookMarked(true);
        }
    }

    public static boolean isFollowingSection(String sectionKey) {
        return SharedPreferencesManager.getInstance().getTopicFeedCustomizedList().contains(sectionKey);
    }

    /** In debug mode the demo articles are put at the top of the feed. */
    public static List<FeedItem> addDemoArticlesToFeed(CategoryItem category, List<FeedItem> feed) {
        List<FeedItem> result = new ArrayList<>();
        List<Article> demo = DataModelController.getInstance().getDemoArticles();
        if (demo != null) result.addAll(demo);
        if (feed != null) result.addAll(feed);
        return result;
    }

    // endregion

    // region scoreboards

    /** The scoreboards a section shows: the home feed and Sports show all three teams' boards. */
    public static List<String> isDisplayScoreBoards(String categoryKey) {
        List<String> boards = new ArrayList<>();
        if (TextUtils.equals(categoryKey, "/homefeed") || TextUtils.equals(categoryKey, "/sports")) {
            boards.addAll(Arrays.asList("/phillies", "/soccer", "/eagles"));
        } else if (TextUtils.equals(categoryKey, "/phillies") || TextUtils.equals(categoryKey, "/soccer")
                || TextUtils.equals(categoryKey, "/eagles")) {
            boards.add(categoryKey);
        }
        return boards;
    }

    /**
     * Milliseconds until the boards are fetched again: 1 minute while a game is live or delayed,
     * 5 minutes while one is about to start (pre-game), -1 (no refresh) otherwise.
     */
    public static int getScoreBoardTimeRequest(List<ScoreBoards> scoreBoardsList) {
        if (scoreBoardsList == null) return -1;
        boolean preGame = false;
        for (ScoreBoards boards : scoreBoardsList) {
            if (boards == null || boards.getScoreBoards() == null) continue;
            for (Object item : boards.getScoreBoards()) {
                if (!(item instanceof ScoreBoard) || ((ScoreBoard) item).getEventStatus() == null) continue;
                int status = ((ScoreBoard) item).getEventStatus().getEventStatusId();
                if (status == 2 || status == 23) return 60 * 1000;
                if (status == 1) preGame = true;
            }
        }
        return preGame ? 5 * 60 * 1000 : -1;
    }

    // endregion
}
