package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

/**
 * Answer of the power details call: the requested programs.
 */
class PowerDetailsResponse(
    @SerializedName("programs")
    val programInfoList: List<ProgramInfoResponse>
)
