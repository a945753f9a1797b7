package com.lanvonex.core.util

import android.content.Context

/**
 * Holds a Context for injection.
 */
class ContextHolder(private val context: Context)
