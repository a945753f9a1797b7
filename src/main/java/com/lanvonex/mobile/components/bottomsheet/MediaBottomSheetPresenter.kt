/*
 * Drives a bottom sheet for choosing audio and subtitle tracks. onTracksSelected stores the track
 * lists and a selection callback. onCreate then looks up a display language name for every track
 * in two coroutines on the main dispatcher and passes the results to the view as indexed entries.
 * Each radio group listener forwards the checked id to the callback with a track type code and
 * dismisses the sheet, and onDestroy cancels the lookup job.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.widget.RadioGroup
import app.base.lifecycle.ActivityLifecycleAdapter
import app.base.lifecycle.LifecycleAttachable
import app.common.base.content.StringProvider
import com.lanvonex.core.component.language.GetLanguageNameUseCase
import com.lanvonex.core.component.language.LanguageNameMediaTrack
import com.lanvonex.core.component.language.LanguageNameMediaTrackMapper
import com.lanvonex.core.component.language.LanguageNameRequest
import com.lanvonex.core.model.MediaTrack
import d.e.coroutines.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.appmodule.osnatelTV.R

class MediaBottomSheetPresenter constructor(
    private val mvpView: AudioSubtitleView,
    private val getLanguageNameUseCase: GetLanguageNameUseCase,
    private val languageNameMediaTrackMapper: LanguageNameMediaTrackMapper,
    private val stringProvider: StringProvider
) : ActivityLifecycleAdapter(), TrackSelectionListener {

    /**
     * These lateinit lists are read in onCreate and showSubtitleTracks, so onTracksSelected must
     * run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var audioTracks: List<MediaTrack>
    private lateinit var subtitleTracks: List<MediaTrack>
    private lateinit var trackSelectionCallback: ((trackType: Int, trackId: Int) -> Unit)
    /**
     * onCreate replaces this with the launched job, so onDestroy cancels the current lookup; the
     * initial Job lets cancel run even if onCreate never did.
     */
    private var job: Job = Job()
    private val scope: CoroutineScope = CoroutineScope(AppDispatchers.Main)

    init {
        mvpView.attachPresenter(this)
    }

    override fun onCreate(bundle: Bundle?) {
        job = scope.launch {
            // Both lookups start before either await, so they can overlap, while audio is still
            // shown before subtitles.
            val updateAudioTracks = async { getLanguageNames(audioTracks) }
            val updateSubtitleTracks = async { getLanguageNames(subtitleTracks) }

            showAudioTracks(updateAudioTracks.await())
            showSubtitleTracks(updateSubtitleTracks.await())
        }
    }

    override fun onDestroy() {
        job.cancel()
    }

    override fun onTracksSelected(
        audioTracks: List<MediaTrack>,
        subtitleTracks: List<MediaTrack>,
        trackSelectionCallback: (Int, Int) -> Unit
    ) {
        this.audioTracks = audioTracks
        this.subtitleTracks = subtitleTracks
        this.trackSelectionCallback = trackSelectionCallback
        mvpView.closeSheet()
    }

    fun attach(lifecycleAttachable: LifecycleAttachable?) {
        lifecycleAttachable?.attachLifecycle(this)
    }

    /**
     * Makes one use-case call per track in list order, so each result's position matches its
     * track's position in the input list.
     */
    private suspend fun getLanguageNames(tracks: List<MediaTrack>) =
        tracks.map { mediaTrack ->
            val languageNameRequest = LanguageNameRequest(mediaTrack.languageIso)
            val languageNameResponse = getLanguageNameUseCase.execute(languageNameRequest)
            languageNameMediaTrackMapper.map(mediaTrack, languageNameResponse)
        }

    fun showAudioTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        languageNameMediaTracks.forEachIndexed { index, languageNameMediaTrack ->
            mvpView.addAudioTrack(
                languageNameMediaTrack.languageName,
                languageNameMediaTrack.mediaTrack.isEnabled,
                index)
        }
        mvpView.setAudioTitleVisible(languageNameMediaTracks.isNotEmpty())
        // RadioGroup reports -1 when the check is cleared, which is ignored; any other id goes to
        // the callback with type code 1 for audio.
        mvpView.setAudioListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                trackSelectionCallback(1, checkedId)
                mvpView.dismiss()
            }
        })
    }

    fun showSubtitleTracks(languageNameMediaTracks: List<LanguageNameMediaTrack>) {
        languageNameMediaTracks.forEachIndexed { index, languageNameMediaTrack ->
            mvpView.addSubtitleTrack(
                languageNameMediaTrack.languageName,
                languageNameMediaTrack.mediaTrack.isEnabled,
                index)
        }

        // The off entry takes index subtitleTracks.size, one past the last track, and starts
        // checked when no track is enabled. For example, with two tracks and none enabled, off is
        // added at index 2 and checked.
        if (languageNameMediaTracks.isNotEmpty()) {
            // Add an "off" entry when the tracks do not already provide one
            if (languageNameMediaTracks.firstOrNull { it.mediaTrack.languageIso == "subtitle-off" } == null) {
                mvpView.addSubtitleTrack(
                    stringProvider.getString(R.string.player_choose_language_off),
                    this.subtitleTracks.firstOrNull { it.isEnabled } == null,
                    this.subtitleTracks.size)
            }
        }
        // This uses the stored list, which has the same size as the mapped list because map keeps
        // one entry per track.
        mvpView.setSubtitlesTitleVisible(this.subtitleTracks.isNotEmpty())
        mvpView.setSubtitleListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                // Type code 3 marks a subtitle selection.
                trackSelectionCallback(3, checkedId)
                mvpView.dismiss()
            }
        })
    }
}
