/*
 * Fetches the bookmarked stories over GraphQL and hands them back through a callback. A lazily
 * created shared instance is reused. getList reads the stored bookmark id string and trims its
 * first and last characters. It then requests those stories and reports either true with the built
 * list in reversed order, or false with null when data is missing or the call fails.
 */
package com.ap.philly.kt.model

import com.ap.philly.Global.SharedPreferencesManager
import com.ap.philly.Networking.ApolloClientController
import com.ap.philly.model.feedItems.ApolloFeedItemFactory
import com.ap.philly.model.feedItems.FeedItem
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.app.philly.GetStoriesQuery

class FeedRepository {
    companion object {
        private var instance: FeedRepository? = null

        fun getInstance(): FeedRepository {
            return instance
                ?: FeedRepository().also {
                    instance = it
                }
        }
    }

    fun getList(onResult: (Boolean, FeedItem?) -> Unit) {
        // The stored string must be at least two characters long, or substring throws; for example
        // "[12, 34]" becomes "12, 34".
        val idsListString = SharedPreferencesManager.getInstance().bookmarkIds
        // Strip the surrounding brackets from the stored id list
        val ids = idsListString.substring(1, idsListString.length - 1)
        ApolloClientController.getInstance()
            .requestStories("stories/graphql", ids, object : ApolloCall.Callback<GetStoriesQuery.Data>() {
                override fun onResponse(response: Response<GetStoriesQuery.Data>) {
                    if (response.data != null) {
                        val list = ApolloFeedItemFactory()
                            .createBookMarkFeedItem(response.data)
                        // Reverses in place, so callers see the factory's order flipped.
                        list.feedItemList.reverse()
                        onResult(true, list)
                    } else {
                        onResult(false, null)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    onResult(false, null)
                }
            })
    }
}
