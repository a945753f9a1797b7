/*
 * Lets a ProgramInfo be used wherever an Rx map needs ProgramBaseInfo by handing back the same
 * object unchanged.
 */
package com.lanvonex.core.player.types

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.functions.Function

internal object ProgramInfoMapper : Function<ProgramInfo, ProgramBaseInfo> {
    override fun apply(programInfo: ProgramInfo): ProgramBaseInfo {
        return programInfo
    }
}
