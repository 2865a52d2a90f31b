/*
 * Retrofit interface for the scoreboard client, resolved against the GraphQL base URL chosen in
 * NetworkController. Every method sends JSON Accept and Content-Type headers and returns a Call
 * that the controller enqueues.
 */
package com.ap.philly.Networking;

import com.ap.philly.model.DeleteUser;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.model.scoreboard.ScoreBoard;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The five sport methods share one shape: a GET on a league path with the date as a yyyy-MM-dd
 * string and an integer team, both sent as query parameters.
 */
public interface SlsAPI {

    //Photo of the Day
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("feeds/rest/photos-of-the-day/")
    Call<PhotoOfTheDay> photoOfTheDay();

    //Baseball
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("statsinc/stats-query/baseball/mlb")
    Call<List<ScoreBoard>> mlbGames(
            @Query("date") String date,
            @Query("team") int team);

    //Soccer
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("statsinc/stats-query/soccer/mls")
    Call<List<ScoreBoard>> soccer(
            @Query("date") String date,
            @Query("team") int team);

    //Football
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("statsinc/stats-query/football/nfl")
    Call<List<ScoreBoard>> football(
            @Query("date") String date,
            @Query("team") int team);

    //Hockey
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("statsinc/stats-query/hockey/nhl")
    Call<List<ScoreBoard>> hockey(
            @Query("date") String date,
            @Query("team") int team);

    //Basketball
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("statsinc/stats-query/basketball/nba")
    Call<List<ScoreBoard>> basketball(
            @Query("date") String date,
            @Query("team") int team);

    /**
     * Uses the same PhotoOfTheDay model as the photo-of-the-day endpoint; the gallery id fills the
     * path segment.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("galleries/gallery/{galleryId}")
    Call<PhotoOfTheDay> gallery(
            @Path("galleryId") String galleryId);

    //CCPAPI
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json",
    })
    @DELETE("auth/auth0/delete-user/{email}")
    Call<DeleteUser> deleteUser(@Path("email") String email);

}
