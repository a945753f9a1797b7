/*
 * Retrofit declaration of the VOD HTTP endpoints, each returning an RxJava Single. The calls cover
 * search, watch list reads and edits, lookups of movies, episodes and series, status reads and
 * updates, subscriptions and ordering. Each POST is form-encoded, so every @Field goes into the
 * request body as a form parameter. Some paths start with a slash and others do not: Retrofit
 * resolves a leading slash against the base URL's host root and a relative path against the base
 * URL's path.
 */
package com.lanvonex.core.component.hub.vod.zapi

import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatusResponse
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.VodSubscriptionResponse
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.service.response.SearchVodResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VodZapiService {
    /**
     * With encoded = true, Retrofit sends the query text as given without percent-encoding it, so
     * callers must encode it first.
     */
    @GET("zapi/cached/{pgHash}/vod/search")
    fun searchVod(@Path("pgHash") pgHash: String?, @Query(value = "query", encoded = true) query: String): Single<SearchVodResponse>

    @GET("zapi/v2/vod/watch_list")
    fun getWatchList(): Single<VodWatchListResponse>

    /**
     * Adding and removing share the same two fields, which name the item by id and type, and both
     * return the resulting watch list.
     */
    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/add")
    fun addToWatchList(@Field("teasable_id") teasableId: String, @Field("teasable_type") teasableType: String): Single<VodWatchListResponse>

    @FormUrlEncoded
    @POST("zapi/v2/vod/watch_list/remove")
    fun removeFromWatchList(@Field("teasable_id") teasableId: String, @Field("teasable_type") teasableType: String): Single<VodWatchListResponse>

    @GET("/zapi/vod/movies/{movieId}")
    fun getMovie(@Path("movieId") movieId: String): Single<VodMovie>

    @GET("/zapi/vod/episodes/{episodeId}")
    fun getEpisode(@Path("episodeId") episodeId: String): Single<VodEpisode>

    @GET("zapi/vod/series/{series_id}")
    fun getSeries(@Path("series_id") seriesId: String, @Query("season_id") seasonId: String?): Single<VodSeries>

    @GET("/zapi/vod/status")
    fun getStatus(): Single<VodStatusResponse>

    @FormUrlEncoded
    @POST("/zapi/vod/status/update")
    fun updateStatus(
        @Field("teasable_type") type: String,
        @Field("teasable_id") id: String,
        @Field("audio_language_code") audioLanguageCode: String?,
        @Field("caption_language_code") captionLanguageCode: String?,
        @Field("position") positionInSeconds: Long?
    ): Single<VodStatusUpdateData>

    @GET("/zapi/vod/subscriptions")
    fun getSubscriptions(): Single<VodSubscriptionResponse>

    /**
     * All three fields are non-null Strings, so every order request carries the type, the id and
     * the term token.
     */
    @FormUrlEncoded
    @POST("zapi/vod/order")
    fun orderVod(
        @Field("teasable_type") teasableType: String,
        @Field("teasable_id") teasableId: String,
        @Field("term_token") termToken: String
    ): Single<VodOrderResponse>
}
