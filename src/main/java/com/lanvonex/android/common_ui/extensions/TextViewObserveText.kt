/*
 * Each call adds its own TextWatcher, so calling this twice on one view runs both callbacks on
 * every change.
 */
package com.lanvonex.android.common_ui.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls onChanged with this view's text after every change of it.
 */
fun TextView.observeText(onChanged: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Reports the text only after the edit is applied; the before and during hooks stay empty.
        override fun afterTextChanged(s: Editable?) {
            onChanged(s)
        }
    })
}
