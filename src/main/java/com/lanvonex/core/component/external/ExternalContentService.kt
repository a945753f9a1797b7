/*
 * Retrofit GET that substitutes the hash and id into the cached content path and emits the parsed
 * ExternalContent once.
 */
package com.lanvonex.core.component.external

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface ExternalContentService {

    @GET("zapi/cached/{pgHash}/external/content/{id}")
    fun getExternalContent(
        @Path("pgHash") pgHash: String,
        @Path("id") id: String
    ): Single<ExternalContent>
}
