/*
 * Wraps the repository lookup as a use case. Because forceZapi is always false, a non-null cid
 * tries the database first.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Single

class LoadProgramInfoUseCase constructor(
    private val epgRepository: EpgRepository2
) {
    data class Params(
        val programId: Long,
        val cid: String?
    )

    fun loadProgramInfo(params: Params): Single<ProgramInfo> {
        return epgRepository.findProgramInfo(params.programId, params.cid, false)
    }
}
