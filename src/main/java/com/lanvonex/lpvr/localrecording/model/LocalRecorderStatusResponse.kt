package com.lanvonex.lpvr.localrecording.model

/**
 * Written from its callers: the answer of POST zapi/lpvr/cancel_recording (LocalRecordingApi,
 * LocalRecordingZapiDataSource). No member of it is read.
 */
class LocalRecorderStatusResponse
