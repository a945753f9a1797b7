/*
 * Lists every destination a resolved deep link can lead to, grouped into sealed families for live
 * channels, programs, on-demand series and movies, videos, and general app screens. Each level is
 * sealed, so a when over DeepLinkResult or over any one family can be exhaustive without an else
 * branch. Destinations that carry no data are singleton objects, and the rest are classes holding
 * the identifiers they need.
 */
package app.deeplink

sealed class DeepLinkResult {

    sealed class ChannelRoute : DeepLinkResult() {
        class ChannelById(val channelId: String) : ChannelRoute()
        class ChannelNumber(val number: Int) : ChannelRoute()
        object ChannelList : ChannelRoute()
        object ChannelGuide : ChannelRoute()
        class ChannelProgram(val channelId: String, val programId: Long) : ChannelRoute()
        class ChannelReference(val channelID: String) : ChannelRoute()
        /**
         * This is a data class, so two instances with equal cid and programId compare equal,
         * whereas ChannelProgram compares by identity.
         */
        data class WatchRecall(val cid: String, val programId: Long) : ChannelRoute()
    }

    sealed class ProgramRoute : DeepLinkResult() {
        class Program(val programId: Long) : ProgramRoute()
        object ProgramList : ProgramRoute()
    }

    sealed class VodRoute : DeepLinkResult() {
        data class ShowVodSeries(val seriesId: String) : VodRoute()
        data class ShowVodSeason(val seriesId: String, val seasonId: String) : VodRoute()
        data class ShowVodMovie(val movieId: String) : VodRoute()
        data class WatchVodEpisode(val seriesId: String, val seasonId: String, val episodeId: String) : VodRoute()
        data class WatchVodMovie(val movieId: String) : VodRoute()
    }

    sealed class VideoRoute : DeepLinkResult() {
        object VideoHome : VideoRoute()
        class VideoDetails(val videoToken: String) : VideoRoute()
        class VideoPlayback(val videoToken: String) : VideoRoute()
    }

    sealed class Route : DeepLinkResult() {
        object Home : Route()
        object Profile : Route()
        object Search : Route()
        object Browse : Route()
        object Guide : Route()
        /**
         * Unlike ChannelRoute.WatchRecall, this holds the series id as an Int, while cid stays a
         * String.
         */
        data class ShowSeries(val cid: String, val seriesId: Int) : Route()
        class Collection(val collectionId: String) : Route()
        class Page(val pageId: String) : Route()
        data class LoginWithExternalToken(val externalToken: String) : Route()
        /**
         * PartnerDeepLinkHandler produces this result when its resolver throws an
         * IllegalStateException, and it carries that exception.
         */
        class Error(val exception: Exception) : Route()
    }
}
