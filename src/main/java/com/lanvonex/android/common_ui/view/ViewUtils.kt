package com.lanvonex.android.common_ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Get activity from the view by walking up the chain of context wrappers.
 */
fun View.getActivity(): Activity {
    var context = context
    // Unwraps baseContext through wrappers such as themed contexts. Throws IllegalStateException
    // when no Activity is found, e.g. for an application context.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    error("View not attached to activity")
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as root applies its LayoutParams even when the view is not attached.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Shows the view when [isVisible] is true, otherwise sets it to GONE.
 */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
