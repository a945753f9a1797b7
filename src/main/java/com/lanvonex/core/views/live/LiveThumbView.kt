package com.lanvonex.core.views.live

/** View that shows the live thumb of a program in progress, or its fallback image. */
interface LiveThumbView {
    fun setImageURI(uriString: String?)
}
