/*
 * Callbacks that DeepLinkDispatcher invokes, at most one per resolved deep link route, followed by
 * onDispatchDone.
 */
package app.deeplink2

interface DeepLinkHandler {
    fun onLauncherOpened()
    fun onGuideOpened()
    fun onHelpOpened()
    fun onSubscriptionOpened()
    fun onSectionOpened(groupId: String)
    fun onTabSelected(index: Int)
    fun onChannelOpened(channelId: String)
    fun onProgramAtTime(channelId: String, startTime: Long)
    fun onProgramAt(cid: String, pid: Int)
    fun onReminderAt(cid: String, pid: Long)
    fun onProfileOpened()
    fun onChannelGroup(groupId: String)
    fun onHomeOpened()
    fun onSettingsOpened()
    fun onLoginRequested()
    fun onTimeshift(showId: Long)
    fun onSearch(query: String)
    fun onRecordingOpened(recordingId: String)
    fun onVodOpened(vodId: String)
    fun onRecordingPlay(vodId: String)
    fun onPlayProgram(vodId: String, programId: String, seasonId: String)
    /**
     * DeepLinkDispatcher passes a null seasonId when the link targets a whole VOD series.
     */
    fun onPlayChannel(vodId: String, seasonId: String?)
    fun onWebLink(url: String)
    fun onPartnerPage(token: String)
    /**
     * Called once after each dispatch, after the route callback if there was one.
     */
    fun onDispatchDone()
}
