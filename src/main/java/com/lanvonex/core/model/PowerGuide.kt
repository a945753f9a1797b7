package com.lanvonex.core.model

/**
 * Holds the marker program that stands for "no program found".
 */
object PowerGuide {
    @JvmField
    val INVALID_PROGRAM_INFO: ProgramInfo = ProgramInfo(
        -1234L, null, null, -1L, -1L, "", emptyList(), emptyList(), false, null, null, -1, null,
        null, emptyList(), -1, false, false, null, null, null, false, false, 0L, emptyList(),
        emptyList(), -1L, -1L, false, emptyList()
    )
}
