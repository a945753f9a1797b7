/*
 * Turns either local storage usage or recording counts and durations into view states and pushes
 * them to the attached view. setView picks the source from variant.hasSupportPhone(). Storage
 * usage is polled by re-subscribing three seconds after each completion. Otherwise the presenter
 * follows the repository's combined recording stream. Both run on the io scheduler and deliver on
 * the main thread. They share one subscription field, so starting either disposes the previous
 * one, and clear disposes it when the view goes away.
 */
package com.lanvonex.core.component.recording.recordingnumber

import app.base.DefaultBrandConfig
import app.common.base.content.StringProvider
import app.base.lifecycle.BaseLifecycleView
import app.storage.usage.LocalStorageUsage
import app.storage.usage.LocalStorageUsageRepository
import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable
import net.appmodule.osnatelTV.R
import java.util.concurrent.TimeUnit

class RecordingNumberPresenter(
    private val recordingNumberRepository: RecordingNumberRepository,
    private val stringProvider: StringProvider,
    private val variant: DefaultBrandConfig,
    private val localStorageUsageProvider: LocalStorageUsageRepository,
) : BaseLifecycleView<RecordingNumberMvpView>() {

    private var subscription: Disposable? = null

    /**
     * Example: 2 hours of 10 used gives "2 <of> 10 <hours>", with the plural chosen by the max.
     * standardHours truncates, so 2h59m still shows 2.
     */
    private fun buildDurationHintHours(duration: RecordingDuration): String {
        return "${duration.inUse.standardHours} ${stringProvider.getString(R.string.of)} " +
                "${duration.max.standardHours} ${
                    stringProvider.getQuantityString(
                        R.plurals.recall_availability_window_hint_hour,
                        duration.max.standardHours.toInt()
                    )
                }"
    }

    /**
     * Used below one hour in use, for example 45 minutes of 10 hours gives "45 <minutes> <of> 10
     * <hours>". The max stays in whole hours, so a max under one hour shows as 0.
     */
    private fun buildDurationHintMinutes(duration: RecordingDuration): String {
        return "${duration.inUse.standardMinutes} ${
            stringProvider.getQuantityString(
                R.plurals.recall_availability_window_hint_minute,
                duration.inUse.standardMinutes.toInt()
            )
        } " +
                "${stringProvider.getString(R.string.of)} ${duration.max.standardHours} ${
                    stringProvider.getQuantityString(
                        R.plurals.recall_availability_window_hint_hour,
                        duration.max.standardHours.toInt()
                    )
                }"
    }

    /**
     * True once at least 60 minutes are in use, which selects the hour text over the minute text.
     */
    private fun hasWholeHours(duration: RecordingDuration): Boolean {
        return duration.inUse.standardHours >= 1
    }

    private fun subscribeLocalStorageUsage() {
        // Drops any earlier stream so repeated setView calls don't leave two sources writing to
        // the view.
        subscription?.dispose()
        val observable = localStorageUsageProvider.observeUsage()
            // re-subscribe 3 seconds after each completion
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .map { usage ->
                usage.orNull()?.let { usageInfo ->
                    mapLocalStorageUsage(usageInfo)
                } ?: let {
                    // Absent usage gives a text-only state whose ring is hidden, because
                    // progressVisible defaults to false.
                    RecordingNumberViewState(
                        text = stringProvider.getString(R.string.settings_local_storage_unattached_title)
                    )
                }
            }
        subscription = observable
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog {
                // Skips the update when no view is currently set on the presenter.
                view?.setViewState(it)
            }
    }

    private fun subscribeRecordingNumber() {
        subscription?.dispose()
        val observable = recordingNumberRepository.observeRecordingNumber()
        subscription = observable
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog {
                view?.setViewState(mapRecordingNumber(it))
            }
    }

    /**
     * The ring is measured in minutes: 90 minutes used of 10 hours gives progressMax 600 and
     * progress 90.
     */
    private fun mapRecordingDuration(duration: RecordingDuration): RecordingNumberViewState {
        return RecordingNumberViewState(
            if (hasWholeHours(duration)) buildDurationHintHours(duration) else buildDurationHintMinutes(
                duration
            ),
            duration.max.standardMinutes.toInt(),
            duration.inUse.standardMinutes.toFloat(),
            true
        )
    }

    private fun mapRecordingNumber(recordingNumber: RecordingNumber): RecordingNumberViewState {
        // Duration takes priority whenever the repository supplied one, meaning the session has a
        // max duration. Otherwise size is shown.
        recordingNumber.recordingDuration?.let {
            return mapRecordingDuration(it)
        }
        return mapRecordingSize(recordingNumber.recordingSize)
    }

    private fun mapRecordingSize(recordingSize: RecordingSize): RecordingNumberViewState {
        // With max 20 and 5 in use: the text is "5 <of> 20 <playlist>", the ring max is 20 and
        // progress is 5. A null max means unlimited, giving "5 / ∞ <playlist>" with no ring.
        return recordingSize.max?.let { max ->
            RecordingNumberViewState(
                "${recordingSize.inUse} ${stringProvider.getString(R.string.of)} " +
                        "$max ${stringProvider.getString(R.string.playlist)}",
                max,
                recordingSize.inUse.toFloat(),
                true
            )
        } ?: run {
            RecordingNumberViewState(
                "${recordingSize.inUse} / ∞ ${stringProvider.getString(R.string.playlist)}"
            )
        }
    }

    /**
     * The ring max is fixed at 100 because usage arrives as a percentage.
     */
    private fun mapLocalStorageUsage(usage: LocalStorageUsage): RecordingNumberViewState {
        return RecordingNumberViewState(
            usage.deviceDetails,
            100,
            usage.usedSpacePercentage,
            true
        )
    }

    override fun clear() {
        super.clear()
        // Stops emissions after the view detaches. The field keeps the disposed object until the
        // next subscribe replaces it.
        subscription?.dispose()
    }

    override fun setView(view: RecordingNumberMvpView) {
        super.setView(view)
        // The brand config alone decides which of the two sources feeds the view.
        if (variant.hasSupportPhone()) {
            subscribeLocalStorageUsage()
        } else {
            subscribeRecordingNumber()
        }
    }
}
