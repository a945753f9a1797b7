/*
 * Logs in with a code as an RxJava Single, optionally creating a session first and retrying after
 * a session is fetched when the mapped error code is 3.
 */
package com.lanvonex.core.component.login

import net.tortalix.ZapiErrorMapper
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.service.zapi.SessionRepository
import io.reactivex.Single

class LoginSessionManager(private val zapiClient: SessionRepository, private val zapiExceptionFactory: ZapiErrorMapper) {

    fun login(token: String, logout: Boolean): Single<SessionInfo> {

        // on error code 3 a session is fetched and the login is retried
        val loginSingle = zapiClient.loginWithCode(token).onErrorResumeNext {
            // Any other code rethrows the original error, so the returned Single fails with it.
            if (zapiExceptionFactory.toZapiException(it).code != 3) {
                throw it
            }
            // The retry reruns login in full, so with logout true a session is created again
            // before the next attempt.
            zapiClient.sessionSingle().flatMap {
                login(token, logout)
            }
        }

        return if (logout) {
            zapiClient.createSession().flatMap { loginSingle }
        } else {
            loginSingle
        }
    }

}
