/*
 * Gson-mapped response pairing a channel's cid with the program info entries listed under it.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

data class ChannelProgramListResponse(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("programs")
    val programs: List<ProgramInfoResponse>
)
