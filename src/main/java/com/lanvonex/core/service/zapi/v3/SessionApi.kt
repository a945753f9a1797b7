package com.lanvonex.core.service.zapi.v3

import com.lanvonex.core.model.zapi.v3.session.Session
import com.lanvonex.core.model.zapi.v3.watch.WatchReplayResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * Each session endpoint is a single method, so the function-count limit is suppressed.
 */
@Suppress("TooManyFunctions")
interface SessionApi {

    @POST("zapi/v3/account/logout")
    fun logout(): Single<Session>

    /**
     * This is the v3 read of the current session and returns the same Session type as login and
     * logout.
     */
    @GET("zapi/v3/session")
    fun getSession(): Single<Session>

    /**
     * This shares its path with loginWithPassword. The server tells the two apart by which fields
     * are present: external_token here, and login and password there. remember is a String, so the
     * caller fixes its wire text.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/login")
    fun login(
        @Field("external_token") token: String,
        @Field("remember") remember: String
    ): Single<Session>

    /**
     * The provider id is a path segment, so it selects the SSO endpoint. The provider's access
     * token goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/login/{ssoProviderId}")
    fun loginSso(
        @Path("ssoProviderId") ssoProviderId: String,
        @Field("access_token") token: String,
        @Field("remember") remember: String
    ): Single<Session>

    /**
     * Sends initial information about the client to the server
     * and returns the current session.
     */
    @FormUrlEncoded
    @POST("zapi/v3/session/hello")
    fun hello(
        @Field("app_tid") appTid: String,
        @Field("uuid") uuid: String,
        @Field("lang") lang: String,
        @Field("format") format: String,
        @Field("app_version") appVersion: String,
        @Field("device_type") deviceType: String,
        @Field("dsia") dsia: String,
        @Field("keep_lang") keepLang: String,
        @Field("shop_environment") shopEnvironment: String,
        @Field("login_token") loginToken: String
    ): Single<Session>

    /**
     * Watch the replay of the past program.
     *
     * @param cid             ID of the channel
     * @param programId       ID of the requested past program
     * @param streamType      Type of the past program stream
     * @param maxDrmLvl       Max DRM level of the device
     * @param maxHdcpType     Max HDCP type of the device
     * @param castStreamType  Stream type used for Chromecast
     * @param castMaxDrmLvl   Max DRM level of the chromecast device
     * @param castMaxHdcpType Max HDCP type of the chromecast device
     * @param quality         Preferred quality
     */
    @FormUrlEncoded
    @POST("zapi/v3/watch/replay/{cid}/{programId}")
    fun getReplay(
        @Path("cid") cid: String,
        @Path("programId") programId: Long,
        @Field("stream_type") streamType: String,
        @Field("max_drm_lvl") maxDrmLvl: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("cast_max_drm_lvl") castMaxDrmLvl: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("enable_aac") enableAac: Boolean?,
        @Field("enable_eac3") enableEac3: Boolean?
    ): Single<WatchReplayResponse>

    /**
     * The email parameter is sent under the field name "login". The password travels in the form
     * body, which keeps it out of the URL.
     */
    @FormUrlEncoded
    @POST("zapi/v3/account/login")
    fun loginWithPassword(
        @Field("login") email: String,
        @Field("password") password: String,
        @Field("remember") remember: String
    ): Single<Session>
}
