/*
 * Exposes a recorder id together with a program id.
 */
package com.lanvonex.lpvr.localrecording.model

interface ProgramRecorderInfo {
    val recorderId: Long
    val programId: Long
}
