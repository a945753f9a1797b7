/*
 * Turns an incoming Intent into a DeepLinkResult through the injected interactor and forwards it
 * to a single DeepLinkHandler callback, passing along the route's fields. When the branch returns
 * normally, onDispatchDone then runs, so the handler learns the dispatch finished even for routes
 * with no callback.
 */
package app.deeplink2

import android.content.Intent
import d.e.coroutines.Logger
import app.deeplink.DeepLinkHandler as DeepLinkInteractor
import app.deeplink.DeepLinkResult

class DeepLinkDispatcher(private val deepLinkInteractor: DeepLinkInteractor) {

    /**
     * Logs under the DeepLinkError tag; a throwable with no message is logged with an empty
     * string.
     */
    private fun logError(t: Throwable) = Logger.error("DeepLinkError", t.message ?: "")

    fun dispatch(intent: Intent, handler: DeepLinkHandler) {
        val result = deepLinkInteractor.resolve(intent)
        // ShowVodSeason and ShowVodSeries both reach onPlayChannel, the series case with a null
        // season. Error results are only logged.
        when (result) {
            DeepLinkResult.Route.Home -> handler.onLauncherOpened()
            DeepLinkResult.Route.Guide -> handler.onGuideOpened()
            DeepLinkResult.Route.Search -> handler.onHelpOpened()
            DeepLinkResult.Route.Profile -> handler.onSubscriptionOpened()
            // Browse has no callback; only onDispatchDone follows.
            DeepLinkResult.Route.Browse -> Unit
            is DeepLinkResult.Route.Collection -> handler.onWebLink(result.collectionId)
            is DeepLinkResult.Route.ShowSeries -> handler.onProgramAt(result.cid, result.seriesId)
            is DeepLinkResult.Route.Page -> handler.onPartnerPage(result.pageId)
            is DeepLinkResult.Route.LoginWithExternalToken -> handler.onChannelOpened(result.externalToken)
            is DeepLinkResult.ChannelRoute.ChannelReference -> handler.onSectionOpened(result.channelID)
            is DeepLinkResult.ChannelRoute.ChannelNumber -> handler.onTabSelected(result.number)
            DeepLinkResult.ChannelRoute.ChannelList -> handler.onProfileOpened()
            is DeepLinkResult.ChannelRoute.ChannelProgram -> handler.onProgramAtTime(result.channelId, result.programId)
            is DeepLinkResult.ChannelRoute.ChannelById -> handler.onChannelGroup(result.channelId)
            DeepLinkResult.ChannelRoute.ChannelGuide -> handler.onSettingsOpened()
            is DeepLinkResult.VideoRoute.VideoPlayback -> handler.onRecordingOpened(result.videoToken)
            DeepLinkResult.VideoRoute.VideoHome -> handler.onLoginRequested()
            is DeepLinkResult.VideoRoute.VideoDetails -> handler.onSearch(result.videoToken)
            is DeepLinkResult.ProgramRoute.Program -> handler.onTimeshift(result.programId)
            DeepLinkResult.ProgramRoute.ProgramList -> handler.onHomeOpened()
            is DeepLinkResult.Route.Error -> logError(result.exception)
            is DeepLinkResult.ChannelRoute.WatchRecall -> handler.onReminderAt(result.cid, result.programId)
            is DeepLinkResult.VodRoute.ShowVodSeason -> handler.onPlayChannel(result.seriesId, result.seasonId)
            is DeepLinkResult.VodRoute.ShowVodSeries -> handler.onPlayChannel(result.seriesId, null)
            is DeepLinkResult.VodRoute.ShowVodMovie -> handler.onVodOpened(result.movieId)
            is DeepLinkResult.VodRoute.WatchVodMovie -> handler.onRecordingPlay(result.movieId)
            is DeepLinkResult.VodRoute.WatchVodEpisode -> handler.onPlayProgram(result.seriesId, result.seasonId, result.episodeId)
        }
        // Runs after every branch, including Browse and Error, unless a callback throws.
        handler.onDispatchDone()
    }
}
