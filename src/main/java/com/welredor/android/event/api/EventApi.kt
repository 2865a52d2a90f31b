package com.welredor.android.event.api

import com.welredor.android.event.api.model.EventsBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface EventApi {
    @POST("events")
    fun postEvents(@Body body: EventsBody): Completable

    /** The user's events the server holds, newer than [since] (epoch ms) when given. */
    @GET("users/{welredorId}/events")
    fun userEvents(@Path("welredorId") welredorId: String, @Query("since") since: Long?): Single<EventsBody>
}
