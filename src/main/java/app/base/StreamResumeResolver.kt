/*
 * Decides how playback resumes by checking, in order, a recent-login flag, the age of the last app
 * stop, and then the in-memory StreamSettingsCache. resolve wraps the chosen ResumeBehavior in a
 * Single observed on the io scheduler, but the decision itself runs synchronously at call time. It
 * also clears one-shot flags, so a repeated call can return a different result.
 */
package app.base

import app.rx.schedulers.SchedulerProvider
import io.reactivex.Single

class StreamResumeResolver(private val streamSettingsCache: StreamSettingsCache,
                           private val appPrefs: AppPreferences) {

    companion object {
        /**
         * 1000 ms × 60 × 90 = 5,400,000 ms, which is 90 minutes.
         */
        private const val STREAM_RESUME_TIMEOUT = 1000L * 60 * 90 // 1.5h
    }

    data class Params(val playWhenReady: Boolean, val startPosition: Long)

    fun resolve(params: Params?): Single<ResumeBehavior> {
        val observable: Single<ResumeBehavior> = when {
            appPrefs.isRecentlyLoggedIn -> {
                // Cleared before returning, so only the first resolve after login starts over.
                appPrefs.isRecentlyLoggedIn = false
                Single.just(StartOverBehavior)
            }

            /*
            If the app has been stopped longer than STREAM_RESUME_TIMEOUT ignore the cached settings
             */
            isCacheExpired() -> {
                Single.just(StartOverBehavior)
            }

            else -> {
                Single.just(resolveBehavior(streamSettingsCache, params))
            }
        }

        return observable.observeOn(SchedulerProvider.io())
    }

    private fun resolveBehavior(cache: StreamSettingsCache, params: Params?): ResumeBehavior {
        val lastPlayableBase = cache.lastPlayable ?: return NoCacheBehavior

        if (cache.isEnforceRewatchRequest) {
            cache.isEnforceRewatchRequest = false
            return ResumeFromWatchIntentParamsBehavior(lastPlayableBase.buildWatchIntentParams(cache.lastStreamPosition))
        }

        // Each option prefers the caller's params over cached values. The start position falls
        // back once more to the playable's own seek position, so with null params and no cached
        // position seekPosition is used.
        val lastPlayable = lastPlayableBase.copyWithOptions(lastPlayableBase.isCastEnabled,
                params?.playWhenReady ?: cache.isLastPlayWhenReady,
                params?.startPosition ?: cache.lastStreamPosition ?: lastPlayableBase.seekPosition)

        return ResumeFromPlayableBehavior(lastPlayable)
    }

    /**
     * With lastAppStopTime still at its default of -1, the difference is far above the timeout, so
     * an unrecorded stop counts as expired.
     */
    private fun isCacheExpired(): Boolean = System.currentTimeMillis() - streamSettingsCache.lastAppStopTime > STREAM_RESUME_TIMEOUT
}
