package com.welredor.android.identify.api

import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.identify.api.model.SetPropertiesBody
import com.welredor.android.identify.api.model.SetPropertiesResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IdentifyApi {
    /** Links the user to the app's identities (tag to identity). */
    @POST("users/{welredorId}/aliases")
    fun identify(@Path("welredorId") welredorId: String, @Body body: IdentifyBody): Completable

    @POST("users/{welredorId}/properties")
    fun setProperties(@Path("welredorId") welredorId: String, @Body body: SetPropertiesBody): Single<SetPropertiesResponse>
}
