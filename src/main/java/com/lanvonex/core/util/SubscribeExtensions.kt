package com.lanvonex.core.util

import d.e.coroutines.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Subscribe to this Observable with an noop action, ignoring any values or errors exposed.
 */
fun Completable.subscribeNoop() = subscribe({}, {})

/**
 * Subscribe to this Observable and log any exposed errors.
 */
fun Completable.subscribeWithErrorLog() = subscribe({}, { error ->
    Logger.error(TAG, error.message, error)
})

/**
 * Subscribe to this Observable and log any exposed errors.
 */
fun <T> Maybe<T>.subscribeWithErrorLog(onNext: (T) -> Unit) = subscribe({ onNext(it) }, { error ->
    Logger.error(TAG, error.message, error)
})

/**
 * Subscribe to this Observable and log any exposed errors.
 */
fun <T> Observable<T>.subscribeWithErrorLog(onNext: (T) -> Unit) =
    subscribe({ onNext(it) }, { error ->
        Logger.error(TAG, error.message, error)
    })

/**
 * Subscribe to this Observable and log any exposed errors.
 */
fun <T> Single<T>.subscribeWithErrorLog(onNext: (T) -> Unit) = subscribe({ onNext(it) }, { error ->
    Logger.error(TAG, error.message, error)
})

/**
 * One tag is shared by all helpers in this file. Each helper passes an error consumer, so errors
 * are logged instead of reaching RxJavaPlugins as OnErrorNotImplementedException. error.message
 * may be null.
 */
private const val TAG = "ObservableExtensions"
