package com.lanvonex.core.model

/**
 * Response body of the VOD endpoint; none of its fields are read yet.
 */
class VodStatusResponse
