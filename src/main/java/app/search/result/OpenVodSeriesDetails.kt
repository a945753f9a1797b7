/*
 * Action carrying the VodSeries of a chosen series result.
 */
package app.search.result

import com.lanvonex.core.model.VodSeries

data class OpenVodSeriesDetails(val vodSeries: VodSeries) : SearchAction()
