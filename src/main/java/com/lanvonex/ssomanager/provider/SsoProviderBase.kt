/*
 * Provider whose signOut and authorize fail on every subscription with the ZError given at
 * construction. Each subclass's toException wraps that ZError in its own SsoException type.
 */
package com.lanvonex.ssomanager.provider

import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import io.reactivex.Completable
import io.reactivex.Single

abstract class SsoProviderBase(private val zError: ZError) : SsoProvider2 {
    override fun signOut(): Completable {
        return Completable.create { it.onError(toException(zError)) }
    }

    override fun authorize(): Single<AuthResult> {
        return Single.create { it.onError(toException(zError)) }
    }

    abstract fun toException(zError: ZError): SsoException
}
