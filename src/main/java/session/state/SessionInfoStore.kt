/*
 * Holds the latest SessionInfo in a BehaviorSubject: setSessionInfo pushes a new value, and
 * sessionInfo reads the most recent one.
 */
package session.state

import com.lanvonex.core.model.domain.SessionInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SessionInfoStore {

    private val sessionInfoSubject: BehaviorSubject<SessionInfo> = BehaviorSubject.create()

    /**
     * This is null until setSessionInfo has been called once.
     */
    val sessionInfo get() = sessionInfoSubject.value
    private val sessionInfoObservable: Observable<SessionInfo> = sessionInfoSubject

    fun setSessionInfo(session: SessionInfo) {
        sessionInfoSubject.onNext(session)
    }

}
