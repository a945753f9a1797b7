package com.lanvonex.core.component.recording.error

/**
 * Indicates the target recorder isn't a master box.
 */
object NonPrimaryMasterBoxException : IllegalStateException("Target recorder is not masterbox")
