/*
 * Defines the screen a details presenter drives: text and image setters, rating, cast, favorite,
 * recording button state, and error or empty states. Queries such as isLive and isExpirationShown
 * let the presenter branch on what is currently shown. It extends the recording, series stop,
 * confirmation and detail listener contracts, so one implementor answers all of them.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import app.recording.actions.RecordingDetailsView
import app.recording.actions.SeriesRecordingView
import app.recording.actions.SeriesStopView
import com.lanvonex.core.component.detail.DetailListener
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.mobile.confirm.ConfirmationView

interface DetailsFragmentView : SeriesRecordingView, SeriesStopView, RecordingDetailsView, DetailListener, ConfirmationView {

    /**
     * Matches Fragment.getArguments, so a fragment implementor satisfies it without extra code.
     */
    fun getArguments(): Bundle?

    fun setRuntime(duration: CharSequence)
    fun setInfo(subtitle: CharSequence)
    fun setDescription(description: CharSequence)

    fun setImageUrl(imageUrl: String)

    fun showError()
    fun showEmpty()

    fun showOverlayBackground()
    fun reloadContent()

    fun setTitle(text: CharSequence)
    fun setTitleText(text: String?)
    fun setSubtitle(text: CharSequence)

    fun setFavorite(visible: Boolean)
    fun setFavoriteChecked(checked: Boolean)

    fun setRating(rating: Float)
    /**
     * The score arrives preformatted as a string, while votes stays an Int for the implementor to
     * format.
     */
    fun setRatingLabel(score: String, votes: Int)

    fun setRecordingMode(mode: Int)
    /**
     * Values named resId are Android resource ids that the implementor resolves.
     */
    fun setRecordingTitle(resId: Int)
    fun setRecordingIcon(resId: Int)
    fun setRecordingButtonIconFont(resId: Int)
    fun setRecordingButtonVisibility(resId: Int)
    fun setRecordingChecked(recordingChecked: Boolean)

    fun setRecordingButtonText(recordingText: Int)

    fun setCast(title: String?, event: String?, persons: List<Person>?)

    fun setAgeRating(value: Int)

    fun setCountry(country: String)
    fun setGenre(genre: String)

    fun setMiniPosition(position: Int)
    fun setRecordingExpirationVisibility(visibility: Int)
    fun isExpirationShown(): Boolean

    /**
     * Same signature as DetailsResultListener.onWatchIntended, so a watch request can pass from
     * view to host unchanged.
     */
    fun onWatchIntended(watchIntentParams: WatchIntentParams)
    fun setChannelName(channelDetails: String)
    fun setTrailerEnabled(enabled: Boolean)

    fun showExternalLink(data: ExternalAppData)
    fun setRecordingButtonActivated(activated: Boolean)
    fun isLive(): Boolean

    fun hideDetails()
    fun hideOverlay()

    fun setDuration(seconds: Int)

    /**
     * Lets the presenter close the screen or report an error without holding the activity.
     */
    fun finish()
    fun showErrorMessage(message: String)
    fun showReplayNotAllowed()
}
