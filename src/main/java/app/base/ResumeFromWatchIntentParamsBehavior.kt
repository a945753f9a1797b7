/*
 * Resume outcome carrying watch intent params built for an enforced rewatch request.
 */
package app.base

import com.lanvonex.core.model.watchintent.WatchIntentParams

data class ResumeFromWatchIntentParamsBehavior(val watchIntentParams: WatchIntentParams) : ResumeBehavior()
