/*
 * Refreshes every placed instance of the large home-screen widget by fetching the feed over Apollo
 * and filling up to three article slots. A non-empty response is turned into a feed list, and
 * fillInTheWidget builds fresh RemoteViews for each widget id. setArticleContent sets each slot's
 * title, image and tap intent. Images are fetched with Glide and block the updating thread until
 * loaded.
 */
package com.ap.philly.Global;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.model.feedItems.ApolloFeedItemFactory;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.FeedsQuery;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Large widget that shows the first three articles of the feed.
 */
public class LargeWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Uses the ids of all instances of this provider instead of only the appWidgetIds passed
        // in, so every placed large widget is refreshed together.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LargeWidgetProvider.class));

        // Using apollo to request data

        ApolloClientController.getInstance().requestDataFeed("feeds/graphql", new ApolloCall.Callback<FeedsQuery.Data>() {
            @Override
            public void onResponse(Response<FeedsQuery.Data> response) {

                if (response.data() != null) {

                    // The list is only pushed to widgets when it has at least one item; an empty
                    // feed leaves the widgets showing what they had.
                    ListFeedItem listFeedItem = new ApolloFeedItemFactory().createFeedItem(response.data().feeds());

                    if(listFeedItem.getFeedItemList().size() > 0) {

                        fillInTheWidget(appWidgetManager, context, listFeedItem.getFeedItemList(), allWidgetIds);
                    }
                } else {
                    // A success with no data is routed into onFailure, so it is handled the same
                    // way as a network failure and no views change.
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                }
            }

            @Override
            public void onFailure(ApolloException e) {
            }
        });
    }

    private void fillInTheWidget(AppWidgetManager appWidgetManager, Context context, List<FeedItem> newWidgetArticleList, int[] allWidgetIds) {

        // Each id gets its own new RemoteViews built from the layout, so slots left without an
        // article keep the layout's default content.
        for (int widgetIndex : allWidgetIds) {

            // request the remote views to work with
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_large_layout);

            // start from the top of the returned global list
            if (newWidgetArticleList.size() > 0) {

                // grab the first article
                Article firstArticle = (Article) newWidgetArticleList.get(0);
                // The first three feed items are cast to Article, so the feed must start with
                // articles. Each filled slot hides its placeholder title before the real content
                // is set.
                remoteViews.setViewVisibility(R.id.default_main_title, View.GONE);
                remoteViews = setArticleContent(context, remoteViews, firstArticle, R.id.first_article, R.id.first_image, R.id.first_title, 0);
            }

            if (newWidgetArticleList.size() > 1) {

                // grab the second article
                Article secondArticle = (Article) newWidgetArticleList.get(1);
                remoteViews.setViewVisibility(R.id.default_second_title, View.GONE);
                remoteViews = setArticleContent(context, remoteViews, secondArticle, R.id.second_article, R.id.second_image, R.id.second_title, 1);

            }

            if (newWidgetArticleList.size() > 2) {

                // grab the third article
                Article thirdArticle = (Article) newWidgetArticleList.get(2);
                remoteViews.setViewVisibility(R.id.default_third_title, View.GONE);
                remoteViews = setArticleContent(context, remoteViews, thirdArticle, R.id.third_article, R.id.third_image, R.id.third_title, 2);

            }

            appWidgetManager.updateAppWidget(widgetIndex,remoteViews);
            // One widget-view event is recorded per widget instance updated, not once per refresh.
            FAEventManager.getInstance().recordWidgetView("large");
        }
    }

    /**
     * Changes the passed RemoteViews in place and returns the same object. articleIndex is the
     * slot's position and is passed into the tap intent along with the widget size label.
     */
    private RemoteViews setArticleContent(Context context, RemoteViews remoteViews, Article article, int clickId, int imageId, int titleId, int articleIndex) {

        // set the title
        remoteViews.setTextViewText(titleId, article.getTitle());

        // if there is no photo set it to gone
        if (TextUtils.isEmpty(Utils.getArticlePhotoForWidget(article))) {

            remoteViews.setViewVisibility(imageId, View.GONE);

            // Only the first slot has a gradient overlay, so it is hidden or shown together with
            // the first image.
            if(imageId == R.id.first_image){

                remoteViews.setViewVisibility(R.id.first_image_gradient, View.GONE);
            }
        } else {

            // submit(500, 500).get() waits for Glide to load the bitmap at a target of 500 by 500.
            // On ExecutionException or InterruptedException only a log entry is written, and the
            // image keeps the layout's visibility.
            try {
                // if there is a photo grab it from the network and place it into the image id
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(Utils.getArticlePhotoForWidget(article))
                        .submit(500, 500).get();

                if (bitmap != null) {

                    remoteViews.setViewVisibility(imageId, View.VISIBLE);
                    remoteViews.setImageViewBitmap(imageId, bitmap);

                    if(imageId == R.id.first_image){

                        remoteViews.setViewVisibility(R.id.first_image_gradient, View.VISIBLE);
                    }
                } else {

                    remoteViews.setViewVisibility(imageId, View.GONE);
                }
            } catch (ExecutionException | InterruptedException e) {

                Log.e("Philly", e.getLocalizedMessage());
            }
        }

        // set the on click pending intent
        remoteViews.setOnClickPendingIntent(clickId, Utils.createArticleIntentForWidget(context, "large", article, articleIndex));

        return remoteViews;
    }
}
