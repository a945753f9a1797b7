package com.lanvonex.core.service.response

/**
 * Answer of the ad completion call. No field of it is read.
 */
class AdCompletionResponse
