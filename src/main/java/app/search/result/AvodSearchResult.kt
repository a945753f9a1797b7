/*
 * Holds an Avod hit's nullable texts and image URIs, plus the action to run when it is chosen.
 */
package app.search.result

import android.net.Uri

data class AvodSearchResult(
    val title: String?,
    val subtitle: String?,
    val thumbnailUri: Uri?,
    val providerLogoUri: Uri?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
