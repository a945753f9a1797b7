package com.lanvonex.lpvr.localrecording.model

/**
 * Written from its callers (LocalRecorderInfo, LocalRecordingResponse): an enum parcelled by
 * ordinal and read by Gson. No constant is named by any caller, so none is declared here.
 */
enum class RecorderStatus
