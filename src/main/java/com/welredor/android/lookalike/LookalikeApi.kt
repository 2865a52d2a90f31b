package com.welredor.android.lookalike

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Single
import retrofit2.http.GET

internal interface LookalikeApi {
    @GET("lookalikes")
    fun lookalikes(): Single<LookalikeData>
}
