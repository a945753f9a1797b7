/*
 * Drives a details screen that can show a broadcast program, a recording of it or an AVOD video,
 * and starts playback for whichever of them can be watched. onCreate restores saved state and then
 * applies the fragment arguments. loadData then fetches the program from the EPG repository, waits
 * for the channel list if no channel is known, and subscribes to recording updates from the
 * ProgramActionsPresenter. refreshDetails pushes every field to the view, and resolved connected
 * content only redraws the watch button. programInfo, channelData, avodVideo and aggregatedContent
 * are shared by every update and watch path. setView must run before onCreate, and onDestroy
 * disposes every pending Rx subscription.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import d.e.coroutines.Logger
import app.rx.schedulers.RxSchedulers
import app.channel.ChannelsDataProvider
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.di.factory.AggregatedContent
import app.di.factory.AggregatedExternalContent
import app.di.factory.AggregatedVodEpisode
import app.di.factory.AggregatedVodMovie
import app.di.factory.ConnectedContentResolver
import app.base.lifecycle.BaseLifecycleView
import app.recording.actions.RecordingButtonView
import app.recording.actions.RecordingDetailsView
import app.recording.actions.RecordingExpirationView
import app.recording.actions.SeriesRecordingView
import app.recording.actions.SeriesStopView
import app.storage2.SessionManager
import app.content.AlertDialogPresenter
import app.common.base.content.StringProvider
import com.google.common.base.Strings
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.detail.CreditsMapper
import com.lanvonex.core.component.detail.DetailTracker
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.external.ExternalContentActionUseCase
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.epg.EpgUpdateScheduler2
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.ChannelUnavailableError
import com.lanvonex.core.model.watchintent.HiQNeededError
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayIsNotAllowed
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.Successful
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator
import com.lanvonex.core.model.watchintent.WifiNeededError
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.confirm.ProgramActionsPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.appmodule.osnatelTV.R
import java.util.Calendar
import kotlin.math.max

/**
 * Registers itself as the series, recording-button, stop, expiration and details view of the
 * recording presenter and forwards most of those callbacks to the DetailsFragmentView. It also
 * listens for session changes and channel-list loads so it can redraw.
 */
class ProgramDetailsPresenter(
        private val mobileRecordingPresenter: ProgramActionsPresenter,
        private val sessionPrefs: SessionManager,
        private val programInfoHelper: ProgramAvailabilityChecker,
        private val stringProvider: StringProvider,
        private val trackDetailsUseCase: DetailTracker,
        private val alertDialogProvider: AlertDialogPresenter,
        private val channelsDataProvider: ChannelsDataProvider,
        private val channelDataFactory: ChannelData.ChannelDataBuilder,
        private val watchIntentParamsValidator: WatchIntentParamsValidator,
        private val epgRepository: EpgRepository2,
        private val watchIntentParamsFactory: WatchIntentParamsFactory,
        private val dateFormatHelper: ProgramDateFormatter,
        private val zapiImageUrlFactory: ImageUrlBuilder,
        private val channelLogoUriFactory: ChannelLogoUrlProvider,
        private val channelFieldProvider: ChannelAvailability,
        private val creditsFactory: CreditsMapper,
        private val updateEpgInteractor: EpgUpdateScheduler2,
        private val getConnectedContentUseCase: ConnectedContentResolver,
        private val getExternalContentActionUseCase: ExternalContentActionUseCase) :
        BaseLifecycleView<DetailsFragmentView>(),
        SessionManager.SessionChangeListener,
        ChannelsDataProvider.Listener,
        SeriesRecordingView,
        RecordingButtonView,
        SeriesStopView,
        RecordingExpirationView,
        RecordingDetailsView {

    // Program id that loadShow looks up together with channelCid; hasShowId treats null and -1 as
    // "no lookup".
    private var showId: Long? = null
    // Channel id used for the program lookup and for resolving channelData once the channel list
    // arrives.
    private var channelCid: String? = null
    private var programInfo: ProgramInfo? = null
    private var avodVideo: AvodVideo? = null
    private var teaserCid: String? = null
    // Resolved channel; it gates the live watch path, the locked-channel button and the replay
    // hint.
    private var channelData: ChannelData? = null
    // Set after the first tracking call so that repeated refreshDetails calls track the screen
    // only once.
    private var detailsTracked = false
    // Empty until loadConnectedContent resolves, so the aggregated-content watch options stay
    // unavailable before then.
    private var aggregatedContent: List<AggregatedContent> = emptyList()
    // 1 = extended details, 0 = short details without images
    private var detailsType = 1
    // Collects every subscription this presenter starts; onDestroy disposes them all at once.
    private val disposables = CompositeDisposable()

    // Public entry that skips the priority checks of onWatchClicked; it requires programInfo to be
    // non-null.
    fun startReplay() = startReplayWatch()

    // The INVALID_PROGRAM_INFO placeholder still counts as playable when a channel is known, so
    // the screen can offer that channel live; every other case goes to the availability checker.
    private fun isPlayableProgram(info: ProgramInfo?): Boolean = when {
        info == PowerGuide.INVALID_PROGRAM_INFO && channelData != null -> true
        else -> programInfoHelper.isPlayable(info)
    }

    // Takes the series id from the program, then from the recording, else 0; only a positive id
    // marks the view, e.g. no program series id and a recording series id of 42 gives true.
    fun updateEpisodeSeriesFlag(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val showId = info?.seriesId ?: recordingInfo?.seriesId ?: 0
        val isEpisodeSeries = showId > 0
        view?.setFavorite(isEpisodeSeries)
    }

    // A channel logo (84x48 on a black background) takes precedence; otherwise the AVOD brand logo
    // is used only when its URL is non-blank, and with neither source the view keeps its current
    // value.
    fun updateLogo(channel: ChannelData?) {
        val view =  view ?: return

        if (channel != null) {
            val url = channelLogoUriFactory.createLogoUrl(channel, ChannelData.DIMEN_84_48, LogoBackColor.BLACK, false)
            view.setTitleText(url)
        } else if (avodVideo != null) {
            val logoUrl = zapiImageUrlFactory.buildLogoUrl(avodVideo!!.run { brandLogoToken }, LogoResolution.NoneResolution(true))

            if (!logoUrl.isNullOrBlank()) {
                view.setTitleText(logoUrl)
            }
        }
    }

    // Only the first matching branch applies, so the order sets the priority: a playable recording
    // beats everything, and a locked channel is checked before plain playability so an
    // unsubscribed channel shows "subscribe" instead of "watch". The icon string goes to setGenre
    // and the label to setCountry.
    fun updateButtons(info: ProgramInfo?, recordingInfo: RecordingInfo?, channel: ChannelData?, aggregatedContent: List<AggregatedContent>) {
        view?.apply {
            val firstAvailableContent = findAvailableContent(aggregatedContent)

            when {
                isRecordingPlayable(recordingInfo) -> {
                    setGenre(stringProvider.getString(R.string.ic_z_play))
                    setCountry(stringProvider.getString(R.string.tvod_watch_film))
                    setRecordingChecked(true)
                }
                isPlayableProgram(info) && !isChannelAvailable(channel) -> {
                    setGenre(stringProvider.getString(R.string.ic_z_locked))
                    setCountry(stringProvider.getString(R.string.subscribe))
                    setRecordingChecked(true)
                }
                isPlayableProgram(info) -> {
                    setGenre(stringProvider.getString(R.string.ic_z_play))
                    setCountry(stringProvider.getString(R.string.tvod_watch_film))
                    setRecordingChecked(true)
                }
                isReplayableProgram() -> {
                    setGenre(stringProvider.getString(R.string.ic_z_restart))
                    setCountry(stringProvider.getString(R.string.button_replay))
                    setRecordingChecked(true)
                }
                // External content names its app in the label; a missing app title yields an empty
                // name in the formatted string.
                firstAvailableContent is AggregatedExternalContent -> {
                    val appTitle = firstAvailableContent.externalContent.externalApp?.title ?: ""
                    setGenre(stringProvider.getString(R.string.ic_z_exit))
                    setCountry(stringProvider.getFormattedString(R.string.watch_in_external_app, appTitle))
                    setRecordingChecked(true)
                }
                // Any other available aggregated entry (a VOD movie or episode) gets the generic
                // watch label.
                firstAvailableContent != null -> {
                    setGenre(stringProvider.getString(R.string.ic_z_exit))
                    setCountry(stringProvider.getString(R.string.tvod_watch_film))
                    setRecordingChecked(true)
                }
                avodVideo != null -> {
                    setGenre(stringProvider.getString(R.string.ic_z_play))
                    setCountry(stringProvider.getString(R.string.tvod_watch_film))
                    setRecordingChecked(true)
                }
                else -> {
                    // Nothing watchable was found, so the main action is switched off.
                    setRecordingChecked(false)
                }
            }
        }
    }

    // Short details (type 0) never load images; otherwise each present source sets the image in
    // turn, so the last non-null URL (AVOD over recording over program) is the one left on screen.
    fun updateImages(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        if (detailsType == 0) return

        info?.let {
            updateImage(zapiImageUrlFactory.buildImageUrl(it.run { imageToken }, ImageType.DETAIL_HIGH))
        }
        recordingInfo?.let {
            updateImage(zapiImageUrlFactory.buildImageUrl(it.run { imageToken }, ImageType.DETAIL_HIGH))
        }
        if (avodVideo != null) {
            updateImage(zapiImageUrlFactory.buildImageUrl(avodVideo!!.run { imageToken }, ImageType.DETAIL_HIGH))
        }
    }

    private fun updateImage(imageUrl: String?) {
        imageUrl?.let { view?.setImageUrl(it) }
    }

    // A running program takes its progress from its own start and end times, and only otherwise
    // from the recording. A null or non-positive value shows the error state instead, e.g. a
    // recording with progress 0 calls showError.
    fun updateProgress(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        view?.let {
            var progress: Float? = null
            val isRunning = programInfoHelper.isAvailableNow(info)
            when {
                isRunning -> progress = programInfoHelper.getProgressFraction(info?.startInMillis, info?.endInMillis)
                null != recordingInfo -> progress = recordingInfo.progress
            }
            when {
                null != progress && !(progress <= 0.0f) -> {
                    it.setRating(progress)
                    it.hideDetails()
                }
                else -> it.showError()
            }
        }
    }

    // Series id and cid fall back to the recording independently, so the cid comes from
    // programInfo whenever a program is set, even if the series id came from the recording.
    fun updateRecordingSeries() {
        val seriesId = programInfo?.seriesId ?: mobileRecordingPresenter.getRecordingInfo()?.seriesId ?: 0
        val seriesCid = programInfo?.cid ?: mobileRecordingPresenter.getRecordingInfo()?.cid

        if (seriesId > 0 && !seriesCid.isNullOrBlank()) {
            view?.setRatingLabel(seriesCid, seriesId)
        }
    }

    // The control stays visible only when replay is possible, something is playable (program or
    // recording) and the channel has an available quality; any failure hides it.
    fun updateRecordButton(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return

        if (isReplayableProgram() && (isPlayableProgram(info) || isRecordingPlayable(recordingInfo)) && isChannelAvailable(channelData)) {
            view.setAgeRating(View.VISIBLE)
        } else {
            view.setAgeRating(View.GONE)
        }
    }

    // A recording counts as playable once it is not upcoming and its start time lies in the past.
    private fun isRecordingPlayable(recordingInfo: RecordingInfo?) =
            recordingInfo != null && !programInfoHelper.isRecordingUpcoming(recordingInfo) && programInfoHelper.isBeforeNow(recordingInfo.startInMillis)

    // Builds the metadata line from the program, unless it is the invalid placeholder, and
    // otherwise from the AVOD video, which supplies no rating, season or episode. Parts appear in
    // the order season/episode, first genre, countries, year, duration, rating, joined by three
    // spaces; a separator is added only when something precedes it.
    private fun buildMetaLine(): String {
        // -1 marks an absent duration or year, and the empty rating string marks no rating.
        var programDuration = -1
        var programYear = -1
        var countries: String? = null
        var genres: List<String>? = null
        var season: Int? = null
        var episode: Int? = null
        var rating: String? = ""

        if (programInfo != null && programInfo != PowerGuide.INVALID_PROGRAM_INFO) {
            programYear = programInfo!!.productionYear
            programDuration = ProgramAvailabilityChecker.getProgramDurationMinutes(programInfo)
            countries = programInfo!!.productionCountryCode
            genres = programInfo!!.genresList
            rating = programInfo!!.fsk
            episode = programInfo!!.episode
            season = programInfo!!.season
        } else if (avodVideo != null) {
            programYear = avodVideo!!.year
            programDuration = ProgramAvailabilityChecker.getDurationMinutes(avodVideo!!)
            countries = avodVideo!!.countries
            genres = avodVideo!!.genres
        }

        val stringBuilder = StringBuilder()

        if (episode != null) {
            // A missing season is shown as 0 and the episode is padded to two digits, e.g. season
            // null and episode 7 become "0" and "07".
            val seasonNumber = if (season == null) "0" else season.toString()
            stringBuilder.append(stringProvider.getString(R.string.details_season_number)).append(seasonNumber)
            stringBuilder.append(stringProvider.getString(R.string.details_episode_number)).append(Strings.padStart(episode.toString(), 2, '0'))
        }

        if (null != genres && !genres.isEmpty()) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ") // caution: mind the spaces
            }

            // Only the first genre is shown.
            stringBuilder.append(genres[0])
        }

        if (!TextUtils.isEmpty(countries)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ") // caution: mind the spaces
            }

            stringBuilder.append(countries)
        }

        // Only a positive year is shown.
        if (0 < programYear) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ") // caution: mind the spaces
            }

            stringBuilder.append(programYear.toString())
        }

        // A zero duration is still shown, e.g. 0 with the minute plural; only the -1 marker is
        // skipped.
        if (0 <= programDuration) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ") // caution: mind the spaces
            }

            stringBuilder.append(programDuration.toString()).append(" ")
            stringBuilder.append(stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_minute,
                    programDuration))
        }

        if (!TextUtils.isEmpty(rating)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("   ") // caution: mind the spaces
            }

            stringBuilder.append(rating)
        }

        return stringBuilder.toString()
    }

    // Returns the first Available entry in list order, or null when none is available.
    private fun findAvailableContent(contents: List<AggregatedContent>): AggregatedContent? =
            contents.find { it.availability is AggregatedContent.Availability2.Available }

    // Returns null when the channel has no available quality, replay is not possible or not
    // allowed by the session, or the window has passed. Otherwise the remaining time is appended
    // in one unit: under two hours as whole minutes (at least 1), under a day as rounded hours,
    // otherwise as rounded days. For example, 5400 s gives 90 minutes, 30000 s gives 8 hours and
    // 129600 s rounds 1.5 up to 2 days.
    private fun buildReplayHint(info: ProgramInfo?, channel: ChannelData?): String? {
        // Both constants are in seconds: 3600 per hour and 86400 per day.
        val SECONDS_PER_HOUR = 60 * 60.toLong()
        val SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR

        if (!isChannelAvailable(channel)) {
            return null
        }

        var secondsDuration = stringProvider.getString(R.string.recall_availability_window_hint)
        // Milliseconds until replayUntilInMillis are converted to seconds; -1 marks "not
        // replayable" and falls into the null branch below.
        val secondsLeft = if (programInfoHelper.isReplayable(channel, info) && isReplayAllowed())
            (info!!.replayUntilInMillis - Calendar.getInstance().timeInMillis) / 1000
        else -1

        return if (0 < secondsLeft) {
            if (secondsLeft < 2 * SECONDS_PER_HOUR) {
                // The floor of 1 keeps, e.g., 30 seconds left from showing 0 minutes.
                val minutesLeft = max(1, (secondsLeft / 60L).toInt())
                secondsDuration += " $minutesLeft " + stringProvider.getQuantityString(
                        R.plurals.recall_availability_window_hint_minute, minutesLeft)
            } else if (secondsLeft < SECONDS_PER_DAY) {
                val hoursLeft = Math.round(secondsLeft.toFloat() / SECONDS_PER_HOUR)
                secondsDuration += " $hoursLeft " + stringProvider.getQuantityString(
                        R.plurals.recall_availability_window_hint_hour, hoursLeft)
            } else {
                val daysLeft = Math.round(secondsLeft.toFloat() / SECONDS_PER_DAY)
                secondsDuration += " $daysLeft " + stringProvider.getQuantityString(
                        R.plurals.recall_availability_window_hint_day, daysLeft)
            }

            secondsDuration
        } else {
            null
        }
    }

    // Both times must be positive for the recording to be used as a time source.
    private fun hasRecordingTimes(recordingInfo: RecordingInfo?) =
            recordingInfo != null && recordingInfo.startInMillis > 0 && recordingInfo.endInMillis > 0

    // Extended details use the EXTENDED date style and short details the COMPACT one.
    private fun updateTimeInfo(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return

        val formatStyle = if (detailsType == 1) {
            ProgramDateFormatter.DateFormatStyle.EXTENDED
        } else {
            ProgramDateFormatter.DateFormatStyle.COMPACT
        }
        // falls back to the recording times when the program has none
        val timeText =
                if (hasProgramTimes(info))
                    dateFormatHelper.formatProgramTime(info!!, formatStyle)
                else if (hasRecordingTimes(recordingInfo))
                    dateFormatHelper.formatProgramTime(recordingInfo!!, formatStyle)
                else ""

        // An empty result leaves the runtime text and icon untouched instead of clearing them.
        if (!timeText.isNullOrBlank()) {
            view.setRuntime(timeText)
            view.setRecordingIcon(View.VISIBLE)
        }
    }

    // The hint is shown only when buildReplayHint returns text; otherwise the view keeps whatever
    // it showed before.
    private fun updateReplayHint() {
        val view = view ?: return
        val hint = buildReplayHint(programInfo, channelData)

        if (!hint.isNullOrBlank()) {
            view.setChannelName(hint)
        }
    }

    // The title comes from the first non-blank source among program, recording and AVOD video, and
    // falls back to the "not available" string.
    private fun updateTitle(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return

        val title =
                when {
                    !info?.title.isNullOrBlank() -> info!!.title
                    !recordingInfo?.title.isNullOrBlank() -> recordingInfo!!.title
                    !avodVideo?.title.isNullOrBlank() -> avodVideo!!.title
                    else -> stringProvider.getString(R.string.program_info_not_available)
                }

        view.setTitle(title!!)
        view.setDuration(View.VISIBLE)
    }

    // The description falls back to the AVOD video only when the program has none. Program credits
    // are built from cast and crew, with null lists treated as empty; AVOD credits are used only
    // when that yields null, which includes the case where no program is set.
    private fun updateDescriptionAndCredits(info: ProgramInfo?) {
        val metaLine = buildMetaLine()
        val description = when {
            info?.description != null -> info.description
            avodVideo != null -> avodVideo!!.description
            else -> null
        }
        val credits = when {
            info != null -> creditsFactory.fromCastAndCrew(
                    info.cast?.toList() ?: emptyList(),
                    info.crew?.toList() ?: emptyList()
            )
            else -> null
        } ?: avodVideo?.let { creditsFactory.fromVodCredits(it.credits) }

        view?.setCast(description, metaLine, credits)
    }

    // Uses the same source priority as updateTitle, taking the AVOD video's subtitle as its
    // episode title.
    private fun updateEpisodeTitle(info: ProgramInfo?, recordingInfo: RecordingInfo?) {
        val view = view ?: return

        val episodeTitle =
                when {
                    !info?.episodeTitle.isNullOrBlank() -> info!!.episodeTitle
                    !recordingInfo?.episodeTitle.isNullOrBlank() -> recordingInfo!!.episodeTitle
                    !avodVideo?.subtitle.isNullOrBlank() -> avodVideo!!.subtitle
                    else -> stringProvider.getString(R.string.program_info_not_available)
                }

        view.setSubtitle(episodeTitle!!)
        view.setRecordingTitle(View.VISIBLE)
    }

    // Attaches the view to the recording presenter and then registers this presenter in all five
    // of its view roles, so recording state reaches the fragment through the overrides below.
    override fun setView(view: DetailsFragmentView) {
        super.setView(view)
        mobileRecordingPresenter.attach(view)
        mobileRecordingPresenter.setEpisodeRecordingView(this)
        mobileRecordingPresenter.setSeriesView(this)
        mobileRecordingPresenter.setRecordingButtonView(this)
        mobileRecordingPresenter.setExpirationView(this)
        mobileRecordingPresenter.setLevelView(this)
    }

    // Detaches the recording presenter together with this presenter's view.
    override fun clear() {
        super.clear()
        mobileRecordingPresenter.detach()
    }

    // Requires setView to have run, because the view is dereferenced. Saved state is restored
    // first and fragment arguments are applied afterwards, so where both are present the argument
    // values win.
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = this.view!!
        /* restore from the saved state */
        if (null != bundle) {
            programInfo = bundle.getParcelable("details_bundle_program_info")
            teaserCid = bundle.getString("details_bundle_teaser_cid")

            // The id of a restored program takes precedence over the saved show id; a saved 0,
            // written when showId was null, becomes null again here.
            val showId = programInfo?.programId ?: bundle.getLong("details_bundle_show_id")

            setShowId(if (showId > 0) showId else null)

            // Only a parcel that really is a Channel is turned into channelData.
            val obj = bundle.getParcelable<Parcelable>("details_bundle_channel")

            if (obj is Channel) {
                channelData = channelDataFactory.create(obj)
            }

            channelCid = bundle.getString("details_bundle_channel_cid")

            avodVideo = bundle.getParcelable("details_bundle_avod_video")

            detailsType = bundle.getInt("details_bundle_type")
        }
        /* then read the fragment arguments */
        view.getArguments()?.let {
            teaserCid = it.getString("details_bundle_teaser_cid")

            // Arguments come in three forms: program plus channel, an AVOD video, or a bare show
            // id and channel cid to be looked up by loadShow.
            if (null != it.getParcelable<Parcelable>("details_bundle_program_info") && null != it.getParcelable<Parcelable>("details_bundle_channel")) {
                programInfo = it.getParcelable<Parcelable>("details_bundle_program_info") as? ProgramInfo
                if (programInfo != null) {
                    setShowId(programInfo!!.programId)
                    channelCid = programInfo!!.cid
                }

                val channel = it.getParcelable<Parcelable>("details_bundle_channel") as? Channel

                if (null != channel) {
                    channelData = channelDataFactory.create(channel)
                    // The channel's own cid replaces the cid taken from the program.
                    channelCid = channelData?.cid
                }

            } else if (null != it.getParcelable<Parcelable>("details_bundle_avod_video")) {
                avodVideo = it.getParcelable("details_bundle_avod_video")
            } else {
                setShowId(it.getLong("details_bundle_show_id"))
                channelCid = it.getString("details_bundle_channel_cid")
            }

            // A missing key reads as 0, which selects short details.
            detailsType = it.getInt("details_bundle_type")
        }
    }

    fun trackScreenView() = mobileRecordingPresenter.onRecordButtonClicked(Tracking.Screen.Details.name)

    // Requires channelData to be non-null; onWatchClicked reaches this only after checking it.
    private fun startLiveWatch() {
        val cid = channelData!!.cid
        val params = LiveWatchIntentParams(cid, Tracking.Screen.Details)
        validateAndWatch(params)
    }

    private fun startRecordingWatch(recInfo: RecordingInfo) {
        val params = watchIntentParamsFactory.createRecordings(recInfo, Tracking.Screen.Details, -1, true)
        validateAndWatch(params)
    }

    // Starts validation first and then schedules an EPG update at the program's start time, using
    // 0 when there is no program.
    private fun startReplayWatch() {
        val params = ReplayWatchIntentParams(programInfo!!, Tracking.Screen.Details, -1, true)
        validateAndWatch(params)
        updateEpgInteractor.scheduleUpdate(programInfo?.startInMillis ?: 0L)
    }

    // Null title and subtitle become empty strings, runtime minutes become milliseconds (45 min
    // gives 2,700,000 ms), and the term token is that of the first term in the first catalog, or
    // null.
    private fun startVodEpisodeWatch(vodEpisode: VodEpisode, vodStatus: VodStatus?) {
        val params = VodEpisodeWatchIntentParams(
                VodEpisodePlayableData(
                        vodEpisode.id,
                        vodEpisode.title ?: "",
                        vodEpisode.subtitle ?: "",
                        vodEpisode.imageToken,
                        vodEpisode.runtimeInMinutes * 60000L,
                        vodEpisode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                        vodEpisode.seriesId,
                        vodEpisode.seasonId
                ),
                vodStatus,
                Tracking.Screen.Details,
                -1
        )
        validateAndWatch(params)
    }

    private fun startVodMovieWatch(vodMovie: VodMovie, vodStatus: VodStatus?, term: Term?) {
        val params = VodMovieWatchIntentParams(vodMovie, vodStatus, term, Tracking.Screen.Details, -1)
        validateAndWatch(params)
    }

    // Validates on the IO scheduler and handles the result on the main thread. Only Successful
    // starts playback through onWatchIntended, and each other result maps to a single view call.
    // Without a view nothing is validated, and the view captured here is the one that receives the
    // result.
    private fun validateAndWatch(watchIntentParams: WatchIntentParams) {
        val view = view ?: return

        watchIntentParamsValidator.validate(watchIntentParams)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog { validationResult ->
                    when (validationResult) {
                        is Successful -> view.onWatchIntended(watchIntentParams)
                        is WifiNeededError -> view.reloadContent()
                        is HiQNeededError -> view.reloadContent()
                        is ChannelUnavailableError -> view.hideOverlay()
                        is ReplayIsNotAllowed -> view.showReplayNotAllowed()
                    }
                }
                .addTo(disposables)
    }

    // Requires avodVideo to be non-null; onWatchClicked checks it first.
    private fun startAvodWatch() {
        val video = avodVideo!!
        val params = AvodWatchIntentParams(video, Tracking.Screen.Details, -1, true)
        validateAndWatch(params)
    }

    // Starts the first available entry: movies use the term carried by their Available state,
    // episodes start directly, external content opens the app dialog, and unknown content does
    // nothing.
    private fun startAggregatedWatch(contents: List<AggregatedContent>) {
        val content = findAvailableContent(contents) ?: return

        if (content.availability !is AggregatedContent.Availability2.Available) {
            return
        }

        when (content) {
            is AggregatedVodMovie -> content.run { startVodMovieWatch(vodMovie, vodStatus, (content.availability as AggregatedContent.Availability2.Available).term) }
            is AggregatedVodEpisode -> content.run { startVodEpisodeWatch(vodEpisode, vodStatus) }
            is AggregatedExternalContent -> openExternalContent(content.externalContent)
            app.di.factory.UnknownContent -> {}
        }
    }

    // Only the two dialog actions are shown to the user; every other action returned by the use
    // case is ignored.
    private fun openExternalContent(content: ExternalContent) {
        when (val result = getExternalContentActionUseCase.execute(true, content)) {
            is ExternalContentActionUseCase.Action.ShowAppDialog -> view?.showExternalLink(result.externalAppDialogData)
            is ExternalContentActionUseCase.Action.ShowAppDialogFallback -> view?.showExternalLink(result.externalAppDialogData)
            else -> {}
        }
    }

    // Both times must be positive for the program's own times to be formatted.
    private fun hasProgramTimes(programInfo: ProgramInfo?) =
        programInfo != null && programInfo.startInMillis > 0 && programInfo.endInMillis > 0

    // Reads the stored channel and program, not any method arguments.
    private fun isReplayableProgram(): Boolean {
        return programInfoHelper.isReplayable(channelData, programInfo)
    }

    // Requires a session whose replay availability is AVAILABLE; in this class only the replay
    // hint checks it.
    private fun isReplayAllowed(): Boolean {
        val sessionInfo = sessionPrefs.session
        return sessionInfo != null && sessionInfo.replayAvailability == SessionInfo.ReplayAvailability.AVAILABLE
    }

    // Replaces channelData with the provider's channel for the current channelCid and then redraws
    // everything.
    override fun onChannelsLoaded(channelsDataProvider: ChannelsDataProvider) {
        channelData = channelsDataProvider.getChannel(channelCid)
        refreshDetails()
    }

    // Fetches the show only when both an id and a cid are known. Without a channel it registers
    // for the channel list, and if the list is already filled it applies it at once instead of
    // waiting for the callback. It then redraws when program or AVOD data is present. Each call
    // adds another recording subscription.
    fun loadData() {
        if (hasShowId(showId) && null != channelCid) {
            loadShow()
        }
        if (null == channelData) {
            channelsDataProvider.register(this)
            channelsDataProvider.refresh()
            if (channelsDataProvider.allChannelList.isNotEmpty()) {
                onChannelsLoaded(channelsDataProvider)
            }
        }
        if (null != programInfo || null != avodVideo) {
            refreshDetails()
        }
        observeRecordings()
    }

    // Only null and -1 count as a missing id.
    private fun hasShowId(showId: Long?) = showId != null && showId.toLong() != -1L

    // Each recording emission, absent or present, redraws progress, buttons and the record control
    // using the program and channel held at that moment.
    private fun observeRecordings() =
            mobileRecordingPresenter.recordingInfoSubject
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWithErrorLog ({ recordingInfoOptional ->
                        updateProgress(programInfo, recordingInfoOptional.orNull())
                        updateButtons(programInfo, recordingInfoOptional.orNull(), channelData, aggregatedContent)
                        updateRecordButton(programInfo, recordingInfoOptional.orNull())
                    })
                    .addTo(disposables)

    // Requires showId to be non-null. On success the program is stored, handed to the recording
    // presenter, drawn, and its connected contents are resolved. On error the screen shows a
    // message and closes, but only while a view is attached.
    fun loadShow() {
        epgRepository.findProgramInfo(showId!!, channelCid, true)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe({ info ->
                    programInfo = info
                    mobileRecordingPresenter.setShow(info)
                    refreshDetails()
                    loadConnectedContent(info.connectedContents)
                }) { throwable ->
                    view?.let {
                        Logger.error(tag, "Error observing show data", throwable)
                        it.showErrorMessage(stringProvider.getString(R.string.unknown_error))
                        it.finish()
                    }
                }
                .addTo(disposables)
    }

    // The expiration callbacks below only forward the recording presenter's values to the view.
    override fun setExpirationText(expirationStatus: String) {
        view?.setInfo(expirationStatus)
    }

    override fun setContainerVisibility(position: Int) {
        view?.setMiniPosition(position)
    }

    override fun setTextVisibility(visibility: Int) {
        view?.setRecordingExpirationVisibility(visibility)
    }

    override fun isExpirationShown(): Boolean = view?.isExpirationShown() ?: false

    // Session changes refresh the screen only between onStart and onStop.
    override fun onStart() {
        super.onStart()
        sessionPrefs.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        sessionPrefs.removeListener(this)
    }

    // Unregisters from channel updates and disposes every pending load, validation and tracking
    // subscription.
    override fun onDestroy() {
        super.onDestroy()
        channelsDataProvider.removeListener(this)
        disposables.dispose()
    }

    // Watch priority: an AVOD video first, then an unavailable channel shows the empty state, then
    // a playable recording, live playback, replay, and finally aggregated content; if none applies
    // the click does nothing.
    fun onWatchClicked() {
        if (view == null) return

        when {
            avodVideo != null -> startAvodWatch()
            // With no channel the let yields null, which is not true, so this branch is skipped.
            channelData?.let { channelFieldProvider.isUnavailable(it) } == true -> view?.showEmpty()
            else -> {
                val recordingInfo = mobileRecordingPresenter.getRecordingInfo()

                if (isRecordingPlayable(recordingInfo)) {
                    startRecordingWatch(recordingInfo!!)
                } else if (isPlayableProgram(programInfo) && channelData != null) {
                    startLiveWatch()
                } else if (isReplayableProgram()) {
                    startReplayWatch()
                } else if (hasAvailableContent(aggregatedContent)) {
                    startAggregatedWatch(aggregatedContent)
                }
            }
        }
    }

    // Shows a one-button dialog with the recording expiration explanation.
    fun showRecordingExpirationInfo() {
        val builder = alertDialogProvider.builder
        builder.setMessage(R.string.recording_expiration_info_mesage).setPositiveButton(R.string.ok, null).show()
    }

    fun showRecordingQualityInfo() {
        val builder = alertDialogProvider.builder
        val message = R.string.recording_status_quality_sd_info_message
        builder.setMessage(message).setPositiveButton(R.string.ok, null).show()
    }

    // A null showId is written as 0, which onCreate turns back into null; the channel is saved as
    // its underlying Channel and rebuilt through the factory on restore.
    override fun onSaveState(bundle: Bundle?) {
        if (null != bundle) {
            val showId = showId ?: 0
            bundle.putLong("details_bundle_show_id", showId)
            bundle.putInt("details_bundle_type", detailsType)
            channelData?.let { bundle.putParcelable("details_bundle_channel", it.channel) }
            bundle.putString("details_bundle_channel_cid", channelCid)
            bundle.putParcelable("details_bundle_program_info", programInfo)
            bundle.putParcelable("details_bundle_avod_video", avodVideo)
        }
        super.onSaveState(bundle)
    }

    // Any session change redraws the whole screen, since replay permission and channel
    // availability can depend on it.
    override fun onSessionChanged() {
        refreshDetails()
    }

    // An expired recording switches the main watch action off.
    override fun showExpired() {
        view?.setRecordingChecked(false)
    }

    override fun setSeriesButtonIcon(icon: Int) {
        view?.setSeriesButtonIcon(icon)
    }

    override fun setSeriesButtonText(text: Int) {
        view?.setSeriesButtonText(text)
    }

    override fun setRecordingButtonIconFont(iconFont: Int) {
        view?.setRecordingButtonIconFont(iconFont)
    }

    override fun setRecordingButtonText(text: Int) {
        view?.setRecordingButtonText(text)
    }

    // The trailer control is enabled exactly when the recording button is visible.
    override fun setRecordingButtonVisibility(visibility: Int) {
        view?.setRecordingButtonVisibility(visibility)
        view?.setTrailerEnabled(visibility == View.VISIBLE)
    }

    override fun setLevelText(quality: CharSequence) {
        view?.setLevelText(quality)
    }

    fun setRecordingState(state: Int) {
        view?.setRecordingMode(state)
    }

    override fun showStopError(recordingStatus: String) {
        view?.showStopError(recordingStatus)
    }

    override fun setStopButtonText(text: Int) {
        view?.setStopButtonText(text)
    }

    // Always returns false.
    fun isPlayingRecording(): Boolean = false

    // These show/hide callbacks from the recording presenter are accepted but have no effect on
    // this screen.
    override fun hideSeriesButton() {}

    override fun setRecordingButtonActivated(activated: Boolean) {
        view?.setRecordingButtonActivated(activated)
    }

    override fun hideStopButton() {}

    override fun showSeriesButton() {}

    override fun showStopButton() {}

    override fun hideRecordingButton() {}

    // The favorite state follows the level visibility: checked only when it is VISIBLE.
    override fun setLevelVisibility(visibility: Int) {
        view?.setLevelVisibility(visibility)
        view?.setFavoriteChecked(visibility == View.VISIBLE)
    }

    // A channel counts as available only when it exists and has an available quality.
    private fun isChannelAvailable(channel: ChannelData?) =
        channel != null && channelFieldProvider.hasAvailableQuality(channel)

    // True when at least one entry is Available; an empty list gives false.
    private fun hasAvailableContent(aggregatedContent: List<AggregatedContent>): Boolean {
        return aggregatedContent.any {
            it.availability is AggregatedContent.Availability2.Available
        }
    }

    fun setShowId(showId: Long?) {
        this.showId = showId
    }

    // The defaults read the recording presenter's current and last recording at call time. Nothing
    // is drawn unless the view reports isLive. The last recording is the fallback only for time,
    // record control, title and episode title; images, progress, series flag and buttons use the
    // current recording only. Time info switches to the last recording when the current one has no
    // valid times.
    private fun refreshDetails(
            recordingInfo: RecordingInfo? = mobileRecordingPresenter.getRecordingInfo(),
            lastRecordingInfo: RecordingInfo? = mobileRecordingPresenter.getLastRecordingInfo()) {
        val view = this.view ?: return

        when {
            view.isLive() -> {
                updateLogo(channelData)
                updateImages(programInfo, recordingInfo)
                updateProgress(programInfo, recordingInfo)
                updateTimeInfo(programInfo, if (hasRecordingTimes(recordingInfo)) recordingInfo else lastRecordingInfo)
                updateRecordButton(programInfo, recordingInfo ?: lastRecordingInfo)
                updateEpisodeSeriesFlag(programInfo, recordingInfo)
                updateReplayHint()
                updateTitle(programInfo, recordingInfo ?: lastRecordingInfo)
                updateEpisodeTitle(programInfo, recordingInfo ?: lastRecordingInfo)
                updateDescriptionAndCredits(programInfo)
                updateButtons(programInfo, recordingInfo, channelData, aggregatedContent)
                trackDetails(programInfo, channelData, avodVideo)
            }
        }
    }

    // Stores the resolved content and redraws only the watch button, since that is its only
    // consumer on screen.
    fun loadConnectedContent(connectedContent: List<ConnectedContent>) {
        getConnectedContentUseCase.resolve(connectedContent)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog { aggregatedContent ->
                    this.aggregatedContent = aggregatedContent
                    updateButtons(programInfo, mobileRecordingPresenter.getRecordingInfo(), channelData, this.aggregatedContent)
                }
                .addTo(disposables)
    }

    // A program takes precedence over an AVOD video. When neither exists nothing is tracked and
    // the flag stays false, so a later refresh can try again. The flag is set as soon as the call
    // is subscribed, not when it succeeds.
    private fun trackDetails(info: ProgramInfo?, channelData: ChannelData?, avodVideo: AvodVideo?) {
        if (detailsTracked) return

        when {
            info != null -> DetailTracker.DetailData.Broadcast(info, channelData)
            avodVideo != null -> DetailTracker.DetailData.Avod(avodVideo)
            else -> null
        }?.let {
            trackDetailsUseCase.trackDetailView(it)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWithErrorLog()
                    .addTo(disposables)
            detailsTracked = true
        }
    }

    fun finishScreen() {
        view?.finish()
    }

    companion object {
        /**
         * Log tag used when the show lookup fails.
         */
        private val tag = ProgramDetailsPresenter::class.java.simpleName
    }
}
