package net.lanvonex.interceptors

import net.tortalix.ZapiErrorMapper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ZapiErrorInterceptor(
    private val zapiExceptionFactory: ZapiErrorMapper
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A response failing isSuccessful never reaches the caller; the mapper turns it into an exception,
        // which is thrown.
        return chain.proceed(chain.request()).also { response ->
            if (response.isSuccessful) {
                return response
            } else {
                throw zapiExceptionFactory.fromOkHttpResponse(response)
            }
        }
    }
}
