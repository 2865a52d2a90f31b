/*
 * Handles a broadcast fired by a notification tap, a notification button or a widget action, and
 * routes it by its extras to one of three paths: open the article (detail page, home page or
 * in-app web view), save a bookmark, or share the article. The read path also records a tap or
 * widget-open analytics event. After any path, the notification named by the extras is cancelled
 * and a close-system-dialogs broadcast is sent.
 */
package com.ap.philly.Messaging;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.BranchDeepLink;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.model.DataModelController;
import com.chartbeat.ChartBeatTracker;

public class ActionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every extra is optional: absent strings come back null and absent booleans false, so the
		// checks below use TextUtils, which treats null as empty and compares nulls without
		// throwing.
		String mMDAction = intent.getStringExtra("notificationAction");
		String mMDWidgetAction = intent.getStringExtra("widgetAction");
		String mSubType = intent.getStringExtra("subType");
		String tag = intent.getStringExtra("notificationTag");
		boolean isRichNotification = intent.getBooleanExtra("notificationRichPush", false);
		String mArticleId = intent.getStringExtra("articleID");
		String mFirebaseNotificationId = intent.getStringExtra("firebaseNotificationID");
		String mArticleUrl = intent.getStringExtra("articleURL");
		String mButtonAction = intent.getStringExtra("buttonAction");
		boolean isDirectUrlNotification = intent.getBooleanExtra("isDirectUrl", false);

		//region Marked as Read
		if ((!TextUtils.isEmpty(mMDWidgetAction))  || (!TextUtils.isEmpty(mMDAction)) || (TextUtils.equals(mButtonAction, "readButtonAction"))) {
			if (!isDirectUrlNotification && (TextUtils.isEmpty(mArticleUrl) || Utils.isInquirerURL(mArticleUrl))) { // own-site or missing URL opens the article detail page, anything else the web view
				performReadAction(context, mArticleId, Utils.isOpenInCustomWebView(mSubType, ""),mArticleUrl);
			} else {
				// Reached when the intent is flagged as a direct URL or carries a non-empty URL
				// that Utils.isInquirerURL rejects; the URL is then loaded in the internal web
				// view.
				openBrowserIntent(context, mArticleUrl, mArticleId);
			}
			// region Analytics
			FAEventManager faEventManager = FAEventManager.getInstance();
			// When both action extras are present, the notification-tap event wins and no widget
			// event is recorded. For example, widgetAction "x" with no notificationAction and no
			// button action falls to the widget branch.
			if (!TextUtils.isEmpty(mMDAction) || TextUtils.equals(mButtonAction, "readButtonAction")) {
				faEventManager.recordNotification(Constants.NOTIFICATION.TAP, mArticleId, mFirebaseNotificationId, tag,isRichNotification);
				//region Chartbeat
				ChartBeatTracker.getInstance().setPushReferrer(mFirebaseNotificationId);
				//endregion
			} else if (!TextUtils.isEmpty(mMDWidgetAction)) {
				String author = intent.getStringExtra("author");
				String source_name_ans = intent.getStringExtra("source_name_ans");
				String section_primary = intent.getStringExtra("section_primary");
				String sub_section = intent.getStringExtra("sub_section");
				String sub_sub_section = intent.getStringExtra("sub_sub_section");
				String content_published_date = intent.getStringExtra("content_published_date");
				String widgetSize = intent.getStringExtra("widget_size");

				faEventManager.recordWidgetArticleOpen(widgetSize, author, mArticleId,
						source_name_ans, section_primary, sub_section, sub_sub_section, content_published_date);
			}
			// endregion
		}
		//endregion

		//region Bookmark Actions
		else if (TextUtils.equals(mButtonAction, "bookmarkButtonAction")) {
			// Bookmark and share are reached only when neither action extra is set and the button
			// action is not the read button.
			performBookmarkAction(context, mArticleId);
		}
		//endregion


		//region Share Actions
		else if (TextUtils.equals(mButtonAction, "shareButtonAction")) {
			performShareAction(context, mArticleId,
					intent.getStringExtra("articleTitle"),
					mArticleUrl,
					intent.getStringExtra("articleSynopsis"));
		}
		//endregion

		int notificationId = intent.getIntExtra("notificationID", 0);
		// The default of 0 marks a missing notification ID, so widget actions without one cancel
		// nothing.
		if (notificationId != 0) {
			cancelNotification(context, tag, notificationId);
		}

		//Close the Notification Drawer
		Intent closenotificationDrawer = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Sent after every branch, including bookmark and share, so the drawer collapses whatever
		// action was taken.
		context.sendBroadcast(closenotificationDrawer);
	}

	/**
	 * A null or empty article ID cannot build a detail page, so the user lands on the home page
	 * instead.
	 */
	public void performReadAction(Context context, String articleId, boolean isInternalWebView,String articleURL) {
		if (TextUtils.isEmpty(articleId)) {
			startHomePage(context);
		} else {
			startArticleDetailPage(context, articleId, isInternalWebView, articleURL);
		}
	}

	private void openBrowserIntent(Context context, String url, String mArticleId) {
			Utils.openInternalWebView(context, url, true);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's
	 * context, not from an activity. The bundle marks the launch as coming from a notification and
	 * carries the web-view choice computed by Utils.isOpenInCustomWebView.
	 */
	private void startArticleDetailPage(Context applicationContext, String articleId, boolean isInternalWebView, String articleURL) {
		Intent openDetailsPage = new Intent(applicationContext, BranchDeepLink.class);
		Bundle mData = new Bundle();
		mData.putBoolean("isFromNotification", true);
		mData.putString("articleID", articleId);
		mData.putString("articleURL", articleURL);
		mData.putString("utm_campaign_tags", "notification_inapp");
		mData.putBoolean("is_custom_web_view", isInternalWebView);
		openDetailsPage.putExtras(mData);
		openDetailsPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		applicationContext.startActivity(openDetailsPage);
	}

	private void startHomePage(Context applicationContext) {
		Intent appHomePage = new Intent(applicationContext, MainActivity.class);
		appHomePage.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		appHomePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		applicationContext.startActivity(appHomePage);
	}

	private void performShareAction(Context context,String articleId,String ArticleTitle,String ArticleUrl,String articleShortText){
		// The shared link is the article URL passed through Utils.checkAndAddUtmFieldToUrl with
		// the "notification_share" campaign, so shares from notifications are tagged separately.
		String link = Utils.checkAndAddUtmFieldToUrl(ArticleUrl, articleId, "notification_share", "", false);
		Utils.shareArticleCustomIntent(context, ArticleTitle,link,articleShortText,false);

	}

	private void performBookmarkAction(Context context, String articleId){
		// The reload flag is set before the save, so the bookmark page is marked for refresh even
		// if saving happens asynchronously.
		SharedPreferencesManager.getInstance().setNeedReloadBookmarkPage(true);
		DataModelController.getInstance().saveBookmark(context, articleId);
	}
	private void cancelNotification(Context context,String tag,int id){
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int count = 0;

		// Below API N, getActiveNotifications is not used, so count stays 0 and only this
		// notification is cancelled. On N and above, the loops find this ID's group key, then
		// count active notifications with the same key; a null key matches other null keys.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StatusBarNotification[] statusBarNotifications =  manager.getActiveNotifications();
			String groupKey = null;
			for(StatusBarNotification statusBarNotification : statusBarNotifications) {
				if(id == statusBarNotification.getId()) {
					groupKey = statusBarNotification.getGroupKey();
					break;
				}
			}
			for(StatusBarNotification statusBarNotification : statusBarNotifications) {
				if(TextUtils.equals(statusBarNotification.getGroupKey(), groupKey))
					count++;
			}
		}
		// only this notification and its group summary are left
		boolean cancelAll = count == 2;
		// Example: this notification plus its summary gives a count of 2, so the summary with
		// SUMMARY_ID is cancelled. Two articles plus a summary gives 3, so only this ID is
		// cancelled.
		if (cancelAll) {
			manager.cancel(NotificationBuilder.SUMMARY_ID);
		} else if(TextUtils.isEmpty(tag)){
			manager.cancel(id);
		} else {
			// A tagged notification can only be removed by passing the same tag with its ID.
			manager.cancel(tag, id);
		}

	}

}
