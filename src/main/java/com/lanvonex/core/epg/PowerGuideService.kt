/*
 * Retrofit interface for the cached power guide and power details endpoints, each keyed by a
 * pgHash path segment.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PowerGuideService {

    /**
     * Suspends and returns the parsed response, with start and end sent as query parameters.
     */
    @GET("zapi/v2/cached/program/power_guide/{pgHash}")
    suspend fun getPowerGuide(@Path("pgHash") pgHash: String, @Query("start") start: Long,
                              @Query("end") end: Long): PowerGuideResponse

    /**
     * Returns an RxJava Single; programIds goes out as a single query string.
     */
    @GET("zapi/v2/cached/program/power_details/{pgHash}")
    fun getPowerDetails(@Path("pgHash") pgHash: String,
                                @Query("program_ids") programIds: String): Single<PowerDetailsResponse>

}
