/*
 * Wraps the nullable recording info for the status mapper, with a toString labelled Param.
 */
package app.download.status

import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

data class StatusParam(val localRecording: ProgramRecorderInfo?) {
    override fun toString(): String {
        return "Param(localRecording=$localRecording)"
    }
}
