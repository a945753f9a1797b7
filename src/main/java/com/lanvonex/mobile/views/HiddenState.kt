/*
 * Stateless ViewState subtype; one shared instance stands for the hidden state.
 */
package com.lanvonex.mobile.views

object HiddenState : ViewState()
