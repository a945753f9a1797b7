/*
 * Callback that receives the text of a how-to step when one is selected.
 */
package com.lanvonex.mobile.fragments

interface HowToStepListener {
    fun onStepSelected(step: String)
}
