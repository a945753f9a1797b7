/*
 * Sign-in provider contract: authorize emits one AuthResult, and signOut completes.
 */
package com.lanvonex.ssomanager.provider

import com.lanvonex.ssomanager.model.AuthResult
import io.reactivex.Completable
import io.reactivex.Single

interface SsoProvider2 {
    fun signOut(): Completable
    fun authorize(): Single<AuthResult>
}
