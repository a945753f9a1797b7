/*
 * Sealed screen state with one variant, NoneState, which carries a checkScreenSize flag.
 */
package com.lanvonex.core.util

sealed class ScreenState {

    data class NoneState(val checkScreenSize: Boolean) : ScreenState()
}
