/*
 * Retrofit interface with one GET on auth/subscriber that sends the given auth0Id as a query
 * parameter.
 */
package com.ap.philly.Networking;

import com.ap.philly.model.UserAccount.UserState;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserStateAPI {

    @GET("auth/subscriber")
    Call<UserState> getUserState(@Query("auth0Id") String auth0Id);

}
