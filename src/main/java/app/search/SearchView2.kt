/*
 * Declares the callbacks SearchPresenter drives: loading and error state, delivering a
 * SearchResult, and opening a channel, program, recording, VOD movie or series, AVOD video, group,
 * link or external app chosen from a result.
 */
package app.search

import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries

interface SearchView2 {
    /**
     * Called before each search starts; hideLoading always precedes either showResults or
     * showError.
     */
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showResults(searchResults: SearchResult)
    fun showChannel(cid: String)
    fun showProgram(programInfo: ProgramInfo)
    fun showRecording(recording: RecordingInfo)
    fun showVodMovie(vodMovie: VodMovie)
    fun showVodSeries(vodSeries: VodSeries)
    fun showAvodVideo(avodVideo: AvodVideo)
    fun showGroup(group: String)
    fun showExternalLink(title: String?, url: String?)
    fun showExternal(externalAppData: ExternalAppData)
}
