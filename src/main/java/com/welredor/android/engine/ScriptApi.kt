package com.welredor.android.engine

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

internal interface ScriptApi {
    @GET("engine/script.js")
    fun script(): Single<ResponseBody>
}
