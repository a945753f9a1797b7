/*
 * Models the result of a playback request as a closed set of cases: no error, a generic failure,
 * and three PIN failures that carry attempt counts or a lock time alongside the original
 * exception. Every case exposes throwable, which is null only for NoError.
 */
package app.playback.errors

sealed class PlaybackError {

    abstract val throwable: Throwable?

    object NoError : PlaybackError() {
        override val throwable: Throwable?
            get() = null
    }

    class GenericError(
        private val zapiException: Throwable
    ) : PlaybackError() {
        override val throwable: Throwable?
            get() = zapiException
    }

    class PinAttemptsLeftError(
        private val attemptsLeft: Int,
        private val zapiException: Throwable
    ) : PlaybackError() {
        override val throwable: Throwable?
            get() = zapiException
    }


    class PinAttemptsError(
        private val attemptsLeft: Int,
        private val lockedTotal: Int,
        private val zapiException: Throwable
    ) : PlaybackError() {
        override val throwable: Throwable?
            get() = zapiException
    }

    class PinLockedError(
        private val lockedUntil: Long,
        private val zapiException: Throwable
    ) : PlaybackError() {
        override val throwable: Throwable?
            get() = zapiException
    }
}
