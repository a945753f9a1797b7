/*
 * Action carrying the AvodVideo that a chosen Avod result refers to.
 */
package app.search.result

import com.lanvonex.core.model.AvodVideo

data class OpenAvodDetails(val avodVideo: AvodVideo) : SearchAction()
