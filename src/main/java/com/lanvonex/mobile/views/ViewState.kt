/*
 * Sealed root, letting a when over its subtypes such as HiddenState be exhaustive.
 */
package com.lanvonex.mobile.views

sealed class ViewState
