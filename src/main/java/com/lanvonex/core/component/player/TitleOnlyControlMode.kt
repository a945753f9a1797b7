/*
 * Single shared progress mode, built with its flag set to true.
 */
package com.lanvonex.core.component.player

object TitleOnlyControlMode : ProgressMode(true)
