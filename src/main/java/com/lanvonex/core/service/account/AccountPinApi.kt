/*
 * Declares one Retrofit call that posts a PIN as a form-encoded field.
 */
package com.lanvonex.core.service.account

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountPinApi {

    /**
     * Returns the raw Response, so HTTP error codes are not thrown.
     */
    @FormUrlEncoded
    @POST("zapi/account/pin")
    suspend fun submitPin(@Field("pin") pin: String): Response<ResponseBody>
}
