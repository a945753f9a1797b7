/*
 * Live player status with an optional label; never seekable or playing.
 */
package com.lanvonex.core.component.player

class ActiveStatus(label: String? = null) : PlayerStatus(isLive = true, label = label)
