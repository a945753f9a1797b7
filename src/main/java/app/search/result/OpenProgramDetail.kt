/*
 * Action carrying the ProgramInfo of a chosen program result.
 */
package app.search.result

import com.lanvonex.core.model.ProgramInfo

data class OpenProgramDetail(val programInfo: ProgramInfo) : SearchAction()
