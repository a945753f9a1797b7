package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Program credits kept as their JSON text, as stored with an EPG row.
 */
@Parcelize
class CreditsInfoJson(
    val json: String?
) : Parcelable
