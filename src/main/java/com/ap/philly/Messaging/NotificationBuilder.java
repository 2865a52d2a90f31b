/*
 * Builds and posts an Android notification from an incoming Firebase message.
 * createSingleNotification reads fields from the data map, where they overwrite the title and body
 * of the notification payload. It picks a notification id, reusing a saved id when a tag repeats,
 * and records a receive event. It then builds one broadcast PendingIntent for a tap, with
 * per-button PendingIntents for Read, Bookmark and Share, all aimed at ActionReceiver. It posts
 * the notification, either as a custom rich layout or as big text, and on Android N and later also
 * posts one group summary. Image loading blocks the calling thread until Glide finishes.
 */
package com.ap.philly.Messaging;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBuilder {

    /**
     * Shared by the child notification and the summary, so the system bundles every notification
     * from this class under one group.
     */
    private String GROUP_KEY_ID = "group.key.id.philly";
    /**
     * One channel for all notifications; it is created on first use and reused afterwards.
     */
    private String CHANNEL_ID = "philly.channel.111222";
    /**
     * A fixed id, so each call replaces the single summary notification instead of adding another
     * one.
     */
    static int SUMMARY_ID = 111222;

    public void createSingleNotification(Context context, Map<String, String> data, RemoteMessage.Notification mNotification, String messageId) {

        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative,
        // and two calls in the same millisecond get the same id; a known tag overrides this value
        // below.
        int notificationId = (int)System.currentTimeMillis();
        String notificationTitle = "", notificationBody = "", photoCredits = "", tag = "", synopsis = "";
        String imageUrl = "", articleUrl = "", articleId = "", articleTitle = "", cropImageUrls ="", titleExpand = "", bodyExpand = "", subType = "";
        boolean isRichNotification = false, isIncludeImage = false, isDirectUrl = false;


        // Payload values are read first so that matching "title" and "body" keys in the data map
        // take priority over them.
        if (mNotification != null) {
            notificationTitle = mNotification.getTitle();
            notificationBody = mNotification.getBody();
        }

        // Check if message contains a data payload.
        if (data.size() > 0) {

            if (data.containsKey("article_title")) {
                articleTitle = data.get("article_title");
            }

            if (data.containsKey("article_id")) {
                articleId = data.get("article_id");
            }

            if (data.containsKey("article_url")) {
                articleUrl = data.get("article_url");
            }

            if (data.containsKey("title")) {
                notificationTitle = data.get("title");
            }

            if (data.containsKey("tag")) {
                tag = data.get("tag");
            }

            if (data.containsKey("body")) {
                notificationBody = data.get("body");
            }

            if (data.containsKey("photoCredits")) {
                photoCredits = data.get("photoCredits");
            }

            if (data.containsKey("synopsis")) {
                synopsis = data.get("synopsis");
            }

            if (data.containsKey("is_rich_notification")) {
                isRichNotification = Boolean.parseBoolean(data.get("is_rich_notification"));
            }

            if (data.containsKey("expand_title")) {
                titleExpand = data.get("expand_title");
            }

            if (data.containsKey("expand_body")) {
                bodyExpand = data.get("expand_body");
            }

            if (data.containsKey("is_include_image")) {
                isIncludeImage = Boolean.parseBoolean(data.get("is_include_image"));
            }

            if (data.containsKey("image_url")) {
                imageUrl = data.get("image_url");
            }

            // A non-empty direct_url replaces article_url and sets isDirectUrl, which forces the
            // browser route for the tap and for the Read button.
            if (data.containsKey("direct_url")) {
                if (!TextUtils.isEmpty(data.get("direct_url"))) {
                    isDirectUrl = true;
                    articleUrl = data.get("direct_url");
                }
            }

            if (data.containsKey("cropImageUrls")) {
                cropImageUrls = data.get("cropImageUrls");
            }

            if (data.containsKey("sub_type")) {
                subType = data.get("sub_type");
            }
        }

        // Tags map to stable ids in shared preferences, so a second message with the same tag
        // reuses its id and, through notify(tag, id), replaces the earlier notification instead of
        // stacking a new one.
        if (!TextUtils.isEmpty(tag)) {
            HashMap<String, Integer> notiList = SharedPreferencesManager.getInstance().getNotificationList();
            if (notiList.containsKey(tag)) {
                notificationId = notiList.get(tag);
            } else {
                // The saved map is copied and this tag is added, so earlier tag-to-id pairs are
                // kept on the next new tag.
                notiList = new HashMap<>(notiList);
                notiList.put(tag, notificationId);
                SharedPreferencesManager.getInstance().setNotificationList(notiList);
            }
        }

        String tickerText = "";
        if (!TextUtils.isEmpty(notificationBody)) {
            // A 150-character body becomes its first 120 characters plus "...", 123 in all; bodies
            // of 120 characters or fewer are used unchanged.
            tickerText = notificationBody.length() > 120 ? notificationBody.substring(0, 120) + "..." : notificationBody;
        }

        if (TextUtils.isEmpty(notificationTitle)) {
            // If neither the payload nor the data map supplies a title, the app name is shown.
            notificationTitle = context.getString(R.string.app_name);
        }

        // The receive event is recorded before the NotificationManager check, so it is logged even
        // when nothing ends up posted.
        FAEventManager.getInstance().recordNotification(Constants.NOTIFICATION.RECEIVE, articleId, messageId, tag, isRichNotification);

        PendingIntent pendingIntent;
        // A direct URL, or a URL that Utils.isInquirerURL rejects, opens through the browser
        // intent; otherwise the home intent is used, and it is replaced by the article intent when
        // an article id exists.
        if (isDirectUrl || !Utils.isInquirerURL(articleUrl)) {
            pendingIntent = createOpenBrowserItent(
                    context,
                    notificationId,
                    articleId,
                    articleUrl,
                    messageId,
                    tag,
                    isRichNotification,
                    subType,
                    isDirectUrl);
        } else {
            pendingIntent = createHomeIntent(context, notificationId, messageId, tag, isRichNotification);
            if (!TextUtils.isEmpty(articleId)) {
                pendingIntent = createArticleIntent(context, articleId, notificationId, messageId, tag, isRichNotification, subType);
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Returning here drops the notification, but a newly seen tag has already been saved with
        // its id above.
        if (notificationManager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is missing, so its name and importance are fixed
            // by the first call and never updated later.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) ==  null) {
                String channelName="channel_title";
                int importance= NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID);

        // setDefaults and setPriority affect only devices below O; on O and later the channel
        // importance governs alerting.
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setAutoCancel(true)
                    .setTicker(tickerText)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.notification_text_color))
                    .setGroup(GROUP_KEY_ID)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);

        // Custom layouts are used only for rich messages on N and later; everything else falls to
        // the BigTextStyle branch.
        if (isRichNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small);
            smallView.setTextViewText(R.id.title, notificationTitle);
            smallView.setTextViewText(R.id.description, notificationBody);

            RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_large);
            // The expanded view falls back to the collapsed title and body one field at a time, so
            // an expand_title without an expand_body still shows the normal body.
            if (!TextUtils.isEmpty(titleExpand)) {
                bigView.setTextViewText(R.id.title, titleExpand);
            } else {
                bigView.setTextViewText(R.id.title, notificationTitle);
            }

            if (!TextUtils.isEmpty(bodyExpand)) {
                bigView.setTextViewText(R.id.description, bodyExpand);
            } else {
                bigView.setTextViewText(R.id.description, notificationBody);
            }

            // The image goes only into the collapsed view; bigView never receives a bitmap.
            if (isIncludeImage) {
                // A cropImageUrls value of "{}" counts as absent and falls through to image_url.
                if (!TextUtils.isEmpty(cropImageUrls) && !TextUtils.equals(cropImageUrls, "{}")) {
                    try {

                        JSONObject jsonObject = new JSONObject(cropImageUrls);
                        String imgUrl = imageUrl;

                        // The 1x1 crop wins when it is present and non-empty; otherwise imgUrl
                        // stays at image_url.
                        if (jsonObject.has("ratio_1x1") && !TextUtils.isEmpty(jsonObject.getString("ratio_1x1"))) {
                            imgUrl = jsonObject.getString("ratio_1x1");
                        }

                        if (!TextUtils.isEmpty(imgUrl)) {
                            Bitmap bitmap = getImageBitmap(imgUrl, context);
                            if (bitmap != null) {
                                // The image view is made visible only after a bitmap has loaded,
                                // so a failed load leaves the layout's default visibility in
                                // place.
                                smallView.setViewVisibility(R.id.image, View.VISIBLE);
                                smallView.setImageViewBitmap(R.id.image, bitmap);
                            }
                        }

                    } catch (JSONException e) {
                        // Malformed crop JSON is logged, and the plain image_url is tried instead.
                        Log.e("Philly", e.getLocalizedMessage());
                        createNotificationWithImageUrl(context, imageUrl, smallView);
                    }

                } else {
                    createNotificationWithImageUrl(context, imageUrl, smallView);
                }
            }

            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(smallView)
                    .setCustomBigContentView(bigView);

        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(notificationBody));
        }

        // The Read and Bookmark buttons appear only when the message carries an article id.
        if (!TextUtils.isEmpty(articleId)) {

            PendingIntent pendingEventIntent;
            // This is the inverse of the tap-route test above, so Read opens in the app exactly
            // when a tap would not go to the browser.
            if (!isDirectUrl && Utils.isInquirerURL(articleUrl)) {
                pendingEventIntent = createActionIntent(
                        context,
                        "readButtonAction",
                        notificationId,
                        articleId,
                        articleTitle,
                        articleUrl,
                        tag,
                        synopsis,
                        isRichNotification);
            } else {
                // In this branch the request code is notificationId, the same as the browser tap
                // intent, so with FLAG_UPDATE_CURRENT this resolves to that same PendingIntent.
                pendingEventIntent = createOpenBrowserItent(
                        context,
                        notificationId,
                        articleId,
                        articleUrl,
                        messageId,
                        tag,
                        isRichNotification,
                        subType,
                        isDirectUrl);
            }

            PendingIntent pendingBookmarkIntent = createActionIntent(
                    context,
                    "bookmarkButtonAction",
                    notificationId,
                    articleId,
                    articleTitle,
                    articleUrl,
                    tag,
                    synopsis,
                    isRichNotification);


            notificationBuilder.addAction(0, context.getString(R.string.read), pendingEventIntent);
            notificationBuilder.addAction(0, context.getString(R.string.bookmark), pendingBookmarkIntent);
        }

        // Share depends only on a URL and a title, so it can appear even without an article id.
        if (!TextUtils.isEmpty(articleUrl) && !TextUtils.isEmpty(articleTitle)) {
            PendingIntent pendingShareIntent = createActionIntent(
                    context,
                    "shareButtonAction",
                    notificationId,
                    articleId,
                    articleTitle,
                    articleUrl,
                    tag,
                    synopsis,
                    isRichNotification);
            notificationBuilder.addAction(0, context.getString(R.string.share), pendingShareIntent);
        }

        // A tagged notification is keyed by the (tag, id) pair, which lets a repeated tag replace
        // it in place.
        if (!TextUtils.isEmpty(tag)) {
            notificationManager.notify(tag, notificationId, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
        }

        // The summary is re-posted after every child under SUMMARY_ID. setOnlyAlertOnce keeps
        // repeats silent, and tapping it fires the most recent child's content intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            NotificationCompat.Builder summaryBuilder =
                    new NotificationCompat.Builder(context, CHANNEL_ID);
            summaryBuilder.setSmallIcon(R.drawable.ic_stat_notify);
            summaryBuilder.setOnlyAlertOnce(true);

            summaryBuilder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText("")
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.notification_text_color))
                    .setGroup(GROUP_KEY_ID)
                    .setGroupSummary(true)
                    .setContentIntent(pendingIntent);

            summaryBuilder.setStyle(new NotificationCompat.InboxStyle());

            notificationManager.notify(SUMMARY_ID, summaryBuilder.build());
        }
    }

    /**
     * Fallback image loader for the collapsed view. An empty URL or a failed load leaves smallView
     * unchanged.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void createNotificationWithImageUrl(Context context, String imageUrl, RemoteViews smallView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = getImageBitmap(imageUrl, context);
            if (bitmap != null) {
                smallView.setViewVisibility(R.id.image, View.VISIBLE);
                smallView.setImageViewBitmap(R.id.image, bitmap);
            }
        }
    }

    /**
     * Glide's submit().get() waits synchronously for the download and decode. An execution failure
     * or an interrupt is logged, and null is returned so that callers skip the image.
     */
    private Bitmap getImageBitmap(String src, Context context) {
        Bitmap myBitmap = null;
        try {
            myBitmap = Glide.with(context).asBitmap().load(src).submit().get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("Philly", e.getLocalizedMessage());
        }
        return myBitmap;
    }

    /**
     * The tap intent for in-app articles. Its request code is notificationId, so a later
     * notification reusing that id (same tag) overwrites these extras through FLAG_UPDATE_CURRENT.
     */
    private PendingIntent createArticleIntent(Context context, String articleId, int notificationId, String messageId, String tag, boolean isRichNotification, String subType) {

        Intent eventIntent = new Intent(context, ActionReceiver.class);
        eventIntent.putExtra("notificationAction", "OPEN_NOTIFICATION");
        eventIntent.putExtra("articleID", articleId);
        eventIntent.putExtra("subType", subType);
        eventIntent.putExtra("firebaseNotificationID", messageId);
        eventIntent.putExtra("notificationTag", tag);
        eventIntent.putExtra("notificationRichPush", isRichNotification);

        return PendingIntent.getBroadcast(
                context,
                notificationId,
                eventIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Like the article intent but without article or subType extras, for messages that have no
     * article id.
     */
    private PendingIntent createHomeIntent(Context context, int notificationId, String messageId, String tag, boolean isRichNotification) {

        Intent homeIntent = new Intent(context, ActionReceiver.class);
        homeIntent.putExtra("notificationAction", "OPEN_NOTIFICATION");
        homeIntent.putExtra("firebaseNotificationID", messageId);
        homeIntent.putExtra("notificationTag", tag);
        homeIntent.putExtra("notificationRichPush", isRichNotification);

        return PendingIntent.getBroadcast(
                context,
                notificationId,
                homeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Carries the URL and the isDirectUrl flag so that ActionReceiver can tell a direct link from
     * an article URL; it uses the same notificationId request-code sharing as the other tap
     * intents.
     */
    private PendingIntent createOpenBrowserItent(Context context, int notificationId, String articleId, String articleUrl, String messageId, String tag, boolean isRichNotification, String subType, boolean isDirectUrl) {

        Intent webIntent = new Intent(context, ActionReceiver.class);
        webIntent.putExtra("notificationAction", "OPEN_NOTIFICATION");
        webIntent.putExtra("subType", subType);
        webIntent.putExtra("articleID", articleId);
        webIntent.putExtra("articleURL", articleUrl);
        webIntent.putExtra("firebaseNotificationID", messageId);
        webIntent.putExtra("notificationTag", tag);
        webIntent.putExtra("notificationRichPush", isRichNotification);
        webIntent.putExtra("isDirectUrl", isDirectUrl);

        return PendingIntent.getBroadcast(
                context,
                notificationId,
                webIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Button intents carry "buttonAction" instead of "notificationAction", plus the notification
     * id and the article fields the receiver needs to act without the original message.
     */
    private PendingIntent createActionIntent(Context context, String action, int notificationId, String articleId, String articleTitle, String articleUrl, String tag, String synopsis, boolean isRichNotification) {

        // Offset per action so each button gets its own request code
        int requestCode = (int)System.currentTimeMillis();
        // PendingIntent matching ignores extras, so without distinct codes all three buttons would
        // collapse into one intent holding the last extras. For example, a clock value of 5000
        // gives Share 4700, Bookmark 4800 and Read 4900.
        switch (action) {
            case "shareButtonAction":
                requestCode -= 300;
                break;
            case "bookmarkButtonAction":
                requestCode -= 200;
                break;
            case "readButtonAction":
                requestCode -= 100;
                break;
            default:
                break;
        }

        Intent actionIntent = new Intent(context, ActionReceiver.class);
        actionIntent.putExtra("buttonAction", action);
        actionIntent.putExtra("notificationID", notificationId);
        actionIntent.putExtra("notificationTag", tag);
        actionIntent.putExtra("articleID", articleId);
        actionIntent.putExtra("articleTitle", articleTitle);
        actionIntent.putExtra("articleURL", articleUrl);
        actionIntent.putExtra("articleSynopsis", synopsis);
        actionIntent.putExtra("notificationRichPush", isRichNotification);

        return PendingIntent.getBroadcast(
                context,
                requestCode,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
