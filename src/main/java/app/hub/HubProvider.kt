/*
 * Builds the fixed hub pages from the stored session. Each getter reads the session from
 * SessionManager, takes one page public id from it and pairs that id with a localized title from
 * StringProvider. Nothing is cached, so every call reads the session again. If the session or the
 * needed id is missing, the getter throws UnsupportedOperationException instead of returning null,
 * so callers must use these getters only after a session exists.
 */
package app.hub

import app.storage2.SessionManager
import app.common.base.content.StringProvider
import net.appmodule.osnatelTV.R

class HubProvider(
    private val sessionPrefs: SessionManager,
    private val stringProvider: StringProvider
) {

    fun getHighlightsHub(): HighlightsPage {
        val sessionInfo = sessionPrefs.getSession()
        if (sessionInfo != null) {
            // The elvis throw covers a session that has no start page id, and the else branch
            // covers a missing session.
            return sessionInfo.startPagePublicId?.let {
                HighlightsPage(
                    it,
                    stringProvider.getString(R.string.highlights)
                )
            } ?: throw UnsupportedOperationException("Cannot provide highlights hub")
        } else {
            throw UnsupportedOperationException("Cannot provide highlights hub")
        }
    }

    fun getAvodHub(): AvodHubPage {
        val sessionInfo = sessionPrefs.getSession()
        if (sessionInfo != null) {
            return sessionInfo.vodPagePublicId?.let {
                AvodHubPage(
                    it,
                    stringProvider.getString(R.string.avod)
                )
            } ?: throw UnsupportedOperationException("Cannot provide on demand hub")
        } else {
            throw UnsupportedOperationException("Cannot provide on demand hub")
        }
    }

    fun getRecordingsHub(): RecordingsHubPage {
        val sessionInfo = sessionPrefs.getSession()
        if (sessionInfo != null) {
            return sessionInfo.recordingsPagePublicId?.let {
                RecordingsHubPage(
                    it,
                    stringProvider.getString(R.string.hubtype_recordings)
                )
            } ?: throw UnsupportedOperationException("Cannot provide recordings hub")
        } else {
            throw UnsupportedOperationException("Cannot provide recordings hub")
        }
    }

    fun getVodHub(): VodHubPage {
        val sessionInfo = sessionPrefs.getSession()
        if (sessionInfo != null) {
            // This uses the same vodPagePublicId and the same avod title string as getAvodHub, so
            // both hubs open the same page and differ only in their subclass and hub type.
            return sessionInfo.vodPagePublicId?.let {
                VodHubPage(
                    it,
                    stringProvider.getString(R.string.avod)
                )
            } ?: throw UnsupportedOperationException("Cannot provide on vod hub")
        } else {
            throw UnsupportedOperationException("Cannot provide on vod hub")
        }
    }
}
