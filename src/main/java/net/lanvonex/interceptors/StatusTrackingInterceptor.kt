/*
 * Records whether each call through the interceptor completed or failed with an IOException, and
 * keeps the latest state in a shared flow.
 */
package net.lanvonex.interceptors

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class StatusTrackingInterceptor : Interceptor {
    enum class ResultState {
        SUCCESS,
        FAIL
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and new collectors see only the latest
     * state.
     */
    private val results: MutableSharedFlow<ResultState> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val resultFlow: SharedFlow<ResultState> = results.asSharedFlow()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val result = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // A non-2xx response still counts as SUCCESS. Only an IOException marks FAIL, and it
            // is rethrown.
            results.tryEmit(ResultState.FAIL)
            throw e
        }
        results.tryEmit(ResultState.SUCCESS)
        return result
    }
}
