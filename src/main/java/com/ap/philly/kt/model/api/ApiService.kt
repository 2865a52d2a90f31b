/*
 * Retrofit declaration that posts a BookmarkPost body to api/v4/stories/ids with JSON headers and
 * returns a call for a FeedItem.
 */
package com.ap.philly.kt.model.api

import com.ap.philly.Networking.BookmarkPost
import com.ap.philly.model.feedItems.FeedItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    @POST("api/v4/stories/ids")
    @Headers("Accept: application/json", "Content-Type: application/json", "User-Agent: _PhillyCom_AndroidGCMClient")
    fun retrieveFdItemsById(@Body requestedArticles: BookmarkPost): Call<FeedItem>

}
