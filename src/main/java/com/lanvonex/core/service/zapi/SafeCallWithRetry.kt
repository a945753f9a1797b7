package com.lanvonex.core.service.zapi

import io.reactivex.Single
import net.tortalix.ZapiErrorMapper
import d.e.coroutines.Logger

/**
 * A utility util for making api calls using [ZapiErrorHandler]
 * if you have to make a zapi call and handle failure through session
 * renewal. It will make your network call, if it fails with error code 3
 * or fails for those conditions which [ZapiErrorHandler] handles. It will
 * retry that network call once after [ZapiErrorHandler] handles that error.
 * If the error code is unhandled, it will throw the same network error
 */

/**
 * Safe wrapper to call api and process the error response for handling.
 * @param zapiErrorHandler Error handler to manage session errors
 * @param zapiExceptionFactory will transform kotlin exception to zapi exception
 * @param tag Logging tag
 * @param apiCall Call to be repeated once
 * @throws kotlin exception if not handled.
 */
fun <T : Any> safeCallWithRetry(
    zapiErrorHandler: ZapiErrorHandler,
    zapiExceptionFactory: ZapiErrorMapper,
    tag: String,
    apiCall: () -> Single<T>
): Single<T> =
    apiCall()
        .retry(1) { originalException ->
            try {
                (zapiErrorHandler.handleZapiException(
                    zapiExceptionFactory.toZapiException(originalException)
                ).blockingGet())
                    .also {
                        // Logs only when the handler asks for a retry; false lets the original
                        // error reach the subscriber.
                        if (it) {
                            Logger.d(
                                tag,
                                "Single zapi call exception from $apiCall" +
                                        " handled, retrying api call"
                            )
                        }
                    }

            } catch (e: Exception) {
                Logger.e(
                    tag,
                    "Problem trying to handle api call exception",
                    e
                )
                // A failed mapping or renewal means no retry, so the original error is passed on.
                false
            }
        }

/**
 * Unlike the Single variant, apiCall runs a second time here instead of resubscribing.
 */
suspend fun <T : Any> safeCallWithRetrySuspend(
    zapiErrorHandler: ZapiErrorHandler,
    zapiExceptionFactory: ZapiErrorMapper,
    tag: String,
    apiCall: suspend () -> T
): T =
    try {
        apiCall()
    } catch (originalException: Exception) {
        // An unhandled error or a failed retry rethrows the original exception.
        try {
            // blockingGet blocks the current thread until the renewal finishes or fails.
            val shouldRetry = zapiErrorHandler.handleZapiException(
                zapiExceptionFactory.toZapiException(originalException)
            ).blockingGet()

            // This throw is caught below too, so an unhandled error is logged before it is
            // rethrown.
            if (!shouldRetry) {
                throw originalException
            }
            Logger.d(tag, "Suspend zapi call exception from $apiCall handled, retrying api call")
            // An error from this second call is not retried again.
            apiCall()
        } catch (e: Exception) {
            Logger.e(tag, "Problem trying to handle api call exception", e)
            throw originalException
        }
    }
