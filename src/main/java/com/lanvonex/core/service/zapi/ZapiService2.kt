package com.lanvonex.core.service.zapi

import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.search.results.external.ExternalSearchResponse
import com.lanvonex.core.service.response.AdCompletionResponse
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.response.ChannelsResponseV2
import com.lanvonex.core.service.response.ConnectedContentsResponse
import com.lanvonex.core.service.response.ConsentResponse
import com.lanvonex.core.service.response.FavoritesResponse
import com.lanvonex.core.service.response.IsoLanguageNamesResponse
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.PlaylistResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.response.SessionResponse
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.network_util.response.ZapiSuccessResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Each endpoint is its own method, so the function-count limit is suppressed for this interface
 * rather than splitting it up.
 */
@Suppress("TooManyFunctions")
interface ZapiService2 {

    /**
     * Fetches the recording playlist.
     */
    @GET("zapi/v2/playlist")
    fun getPlaylist(): Single<PlaylistResponse>

    /**
     * This has the same endpoint as fetchAvodVideo but returns a Retrofit Call, so the caller
     * decides whether to execute it synchronously or enqueue it. The token is a path value, so a
     * '/' inside it is escaped instead of adding a path segment.
     */
    @GET("zapi/avod/videos/{avodToken}")
    fun getAvodVideo(
        @Path("avodToken") avodToken: String
    ): Call<AvodVideo>

    /**
     * Gets the connected contents of a program.
     * @param pgHash program guide hash
     */
    @GET("/zapi/cached/{pgHash}/program/connected_contents")
    fun getConnectedContents(@Path("pgHash") pgHash: String): Single<ConnectedContentsResponse>

    /**
     * Removes a recording from the playlist.
     *
     * @param recordingId ID of the recording to remove
     */
    @FormUrlEncoded
    @POST("zapi/playlist/remove")
    fun removeRecording(
        @Field("recording_id") recordingId: Long
    ): Single<PlaylistDurationResponse>

    /**
     * Loads ads based on style name.
     */
    @GET("zapi/v2/ad/display")
    fun getAd(
        @Query("ad_style") adstyle: String,
        @Query("cid") cid: String?
    ): Single<AdResponse>

    /**
     * Sets the position of a recording.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/recording")
    fun setRecordingPosition(
        @Field("recording_id") recordingId: Long,
        @Field("position") position: String
    ): Single<RecordingResponse>

    /**
     * Nullable fields that are null are left out of the form body entirely, so the server only
     * sees the selectors that were given. force is always sent, and as a String the caller picks
     * its exact wire text. filterMap is encoded = true, so its keys and values go into the query
     * unchanged and must already be percent-encoded. Example: a value "a b" must be passed as
     * "a%20b".
     */
    @FormUrlEncoded
    @POST("zapi/playlist/batch_remove")
    fun batchRemoveRecordings(
        @Field("recording_ids") recordingIds: String?,
        @Field("teaser_collection_public_id") teaserCollectionPublicId: String?,
        @Field("force") forceRemoval: String?,
        @Field("exclude_recording_ids") excludeRecordingIds: String?,
        @QueryMap(encoded = true) filterMap: Map<String, @JvmSuppressWildcards String?>
    ): Single<RecordingsBatchRemovalResponse>

    /**
     * Updates the partner of the session.
     */
    @FormUrlEncoded
    @POST("zapi/session/partner/set")
    fun setPartner(@Field("partner") partner: String?): Call<ZapiSuccessResponse>

    /**
     * This is the v2 session read. SessionApi.getSession reads the v3 path and returns a different
     * type.
     */
    @GET("zapi/v2/session")
    fun getSession(): Single<SessionResponse>

    /**
     * teasableId, teasableType and streamType are dropped from the body when null. castStreamType
     * and httpsWatchUrls are non-null, so they are always sent. The Booleans are sent as their
     * text form.
     */
    @FormUrlEncoded
    @POST("zapi/watch/vod/trailer")
    fun watchVodTrailer(
        @Field("teasable_id") teasableId: String?,
        @Field("teasable_type") teasableType: String?,
        @Field("stream_type") streamType: String?,
        @Field("cast_stream_type") castStreamType: String,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Starts a series recording for a series with a given id on a given channel.
     *
     * @param seriesId ID of the series to record
     * @param cid     ID of the channel on which the series will record
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/start")
    fun startSeriesRecording(
        @Field("tv_series_id") seriesId: Int,
        @Field("cid") cid: String?,
        @Field("series_force") force: Boolean
    ): Single<RecordingResponse>

    /**
     * This is a plain GET with no parameters. The consent list comes back in ConsentResponse.
     */
    @GET("zapi/zuya_list_consents")
    fun getConsents(): Single<ConsentResponse>

    /**
     * Both the consent name and its value are sent as strings. Any flag or number must be
     * converted by the caller first.
     */
    @FormUrlEncoded
    @POST("zapi/zuya_update_consent")
    fun updateConsent(@Field("consent") type: String, @Field("value") value: String): Single<ZapiSuccessResponse>

    /**
     * The leading '/' resolves this path against the host root, not against the base URL's path.
     * It only matches the relative paths here when the base URL has no path of its own. Every
     * field except the two Booleans is nullable, and a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("/zapi/watch/vod/video")
    fun watchVodVideo(
        @Field("teasable_id") teasableId: String?,
        @Field("teasable_type") teasableType: String?,
        @Field("term_token") termToken: String?,
        @Field("stream_type") streamType: String?,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("https_watch_urls") httpsWatchUrls: String?,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean,
        @Field("youth_protection_pin") pin: String?
    ): Single<WatchResponse>

    /**
     * As a suspend function it returns the decoded body directly. A non-2xx reply is thrown as an
     * exception instead of being returned.
     */
    @GET("zapi/cached/language_names")
    suspend fun getLanguageNames(): IsoLanguageNamesResponse

    /**
     * Fetch AVOD video based on a given token
     */
    @GET("zapi/avod/videos/{avodToken}")
    fun fetchAvodVideo(
        @Path("avodToken") avodToken: String
    ): Single<AvodVideo>

    /**
     * Lists a tv series
     * @param seriesId ID of the series to list
     * @param cid ID of the channel on which the recording is recorded
     * @param recordingsOnly Flag specifying whether to list only recordings
     * @param seasonId If set, only returns the given season's episodes
     * @param sorting Type of sorting
     * @param allSeasons Flag specifying whether to list all season's episodes
     */
    @GET("zapi/series")
    fun getSeries(
        @Query("tv_series_id") seriesId: Int,
        @Query("cid") cid: String?,
        @Query("recordings_only") recordingsOnly: String?,
        @Query("season_number") seasonId: Int?,
        @Query("sorting") sorting: String?,
        @Query("all_seasons") allSeasons: String?
    ): Single<SeriesResponse>

    /**
     * Gets the channels.
     */
    @GET("zapi/v2/cached/channels/{pgHash}")
    suspend fun getChannels(
        @Path("pgHash") pageId: String,
        @Query("details") details: String = "False"
    ): ChannelsResponseV2

    /**
     * Informs the server that we started watching timeshift.
     */
    @POST("zapi/timeshift/register/{cid}")
    fun registerTimeshift(
        @Path("cid") channelCid: String
    ): Single<RegisterTimeshiftResponse>

    /**
     * Both values are path segments and are URL-encoded by Retrofit, so raw ids can be passed.
     */
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    fun getPage(
        @Path(value = "pgHash") pgHash: String?,
        @Path(value = "pageId") pageId: String
    ): Single<PageResponse>

    /**
     * query is encoded = true and is inserted as given. Callers must percent-encode the search
     * text themselves, or characters like '&' or '#' will break the URL.
     */
    @GET("zapi/cached/{pgHash}/external/content/search")
    fun searchExternalContent(
        @Path(value = "pgHash") pgHash: String,
        @Query(value = "query", encoded = true) query: String
    ): Single<ExternalSearchResponse>

    /**
     * This is a suspend call, so an HTTP error is thrown rather than returned.
     */
    @GET("zapi/channels/favorites")
    suspend fun getFavorites(): FavoritesResponse

    /**
     * Stops a series recording for the given series id and channel id
     * @param seriesId ID of the series to stop
     * @param cid    ID of the channel
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/remove")
    fun stopSeriesRecording(
        @Field("tv_series_id") seriesId: Int,
        @Field("cid") cid: String
    ): Single<StopSeriesRecordingResponse>

    /**
     * Schedules a program for recording
     *
     * @param programId ID of the program to record
     */
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    fun addProgramRecording(
        @Field("program_id") programId: Long
    ): Single<RecordingResponse>

    /**
     * Watches the live program of the given channel.
     *
     * @param channelCid              ID of the channel
     * @param streamType              Type of the stream
     * @param pin                     Youth protection pin
     * @param castStreamType          Stream type used for Chromecast
     * @param quality                 Preferred quality
     * @param enableEac3              Whether to request EAC3 codec
     * @param enableAc3               Whether to request AC3 codec
     * @param preview                 Whether to start preview stream
     */
    @FormUrlEncoded
    @POST("zapi/watch/live/{cid}")
    fun watchLive(
        @Path("cid") channelCid: String,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") pin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmSecurityLevName: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmSecurityLevName: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean,
        @Field("preview") preview: String?
    ): Single<WatchResponse>

    /**
     * The token goes in the path and every other value is a non-null form field. Unlike watchLive,
     * this call sends no quality or wifi_or_better field.
     */
    @FormUrlEncoded
    @POST("zapi/avod/videos/{avodToken}/watch")
    fun watchAvodVideoWithToken(
        @Path("avodToken") avodToken: String,
        @Field("youth_protection_pin") pin: String?,
        @Field("stream_type") streamType: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmSecurityLevName: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmSecurityLevName: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * This is a parameterless GET. It only reads the server's answer and sends nothing.
     */
    @GET("zapi/v2/ad/completed")
    fun getAdCompletion(): Single<AdCompletionResponse>

    /**
     * Loads teaser collection content.
     *
     * @param page      page number to be loaded
     * @param perPage   number of elements per page
     * @param sorting   sorting
     * @param filterMap map of parameters used for filtering
     */
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    fun getTeaserCollection(
        @Path("pgHash") pgHash: String?,
        @Path("teaserId") teaserId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("sorting") sorting: String?,
        @QueryMap(encoded = true) filterMap: Map<String, @JvmSuppressWildcards String?>
    ): Single<TeaserCollectionResponse>

    /**
     * receiptData is form-encoded along with the other fields, so a long receipt is sent in the
     * body, not in the URL. autoRenew is sent as its Boolean text.
     */
    @FormUrlEncoded
    @POST("zapi/account/subscribe")
    fun subscribeAccount(
        @Field("shop_id") shopId: String,
        @Field("receipt_data") receiptData: String,
        @Field("autorenew") autoRenew: Boolean
    ): Single<ZapiSuccessResponse>

    /**
     * The public id is URL-encoded as a path segment.
     */
    @GET("zapi/sub_navigations/{sub_navigation_public_id}")
    fun getSubNavigation(@Path(value = "sub_navigation_public_id") id: String): Single<SubNavigationResponse>

    /**
     * Watches a recording
     *
     * @param recordingId             Id of the recording
     * @param streamType              Type of the stream
     * @param pin                     Youth protection pin
     * @param castStreamType          Stream type used for Chromecast
     * @param quality                 Preferred quality
     * @param enableEac3              Whether to request EAC3 codec
     * @param enableAc3               Whether to request AC3 codec
     */
    @FormUrlEncoded
    @POST("zapi/watch/recording/{recording_id}")
    fun watchRecording(
        @Path("recording_id") recordingId: Long,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") pin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmSecurityLevName: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmSecurityLevName: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Undeletes a recording.
     * @param recordingId ID of the recording to undelete
     */
    @FormUrlEncoded
    @POST("zapi/playlist/recording/undelete")
    fun undeleteRecording(
        @Field("recording_id") recordingId: Long
    ): Single<RecordingResponse>

    /**
     * Starts watching a timeshifted live program.
     *
     * @param cid                     ID of the channel
     * @param streamType              Type of the stream
     * @param youthProtectionPin      Youth protection pin
     * @param resumeTime              Time from which the timeshift is started
     * @param castStreamType          Stream type used for Chromecast
     * @param quality                 Preferred quality
     * @param enableEac3              Whether to request EAC3 codec
     * @param enableAc3               Whether to request AC3 codec
     */
    @FormUrlEncoded
    @POST("zapi/timeshift/watch/{cid}")
    fun watchTimeshift(
        @Path("cid") cid: String,
        @Field("stream_type") streamType: String,
        @Field("youth_protection_pin") youthProtectionPin: String?,
        @Field("wifi_or_better") wifiOrBetter: String,
        @Field("resume_time") resumeTime: Int,
        @Field("cast_stream_type") castStreamType: String?,
        @Field("max_drm_lvl") maxDrmSecurityLevName: String,
        @Field("max_hdcp_type") maxHdcpType: String,
        @Field("cast_max_drm_lvl") castMaxDrmSecurityLevName: String,
        @Field("cast_max_hdcp_type") castMaxHdcpType: String,
        @Field("quality") quality: String?,
        @Field("https_watch_urls") httpsWatchUrls: String,
        @Field("enable_eac3") enableEac3: Boolean,
        @Field("enable_ac3") enableAc3: Boolean
    ): Single<WatchResponse>

    /**
     * Allows users to request a password reset
     * @param login the user's login
     */
    @FormUrlEncoded
    @POST("zapi/forgot-password")
    fun forgotPassword(
        @Field("login") login: String
    ): Call<ZapiSuccessResponse>

    @GET
    fun getUrl(
        @Url url: String
    ): Call<ZapiSuccessResponse>

    /**
     * Schedules a program for recording.
     *
     * @param programId ID of the program to record
     * @param series    flag for recording the corresponding series
     */
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    fun addProgramSeriesRecording(
        @Field("program_id") programId: Long,
        @Field("series") series: String,
        @Field("series_force") force: Boolean
    ): Single<RecordingResponse>
}
