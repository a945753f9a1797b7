package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration
import org.joda.time.Instant

/**
 * The account of a v2 session (key "user"). Usage values come in seconds; a missing limit or
 * reset means the usage is not restricted.
 */
@Parcelize
class AccountInfo(
    @SerializedName("public_id")
    val publicId: String,

    @SerializedName("login")
    val login: String,

    @SerializedName("new")
    val isNewSsoUser: Boolean,

    @SerializedName("usage_limit")
    private val usageLimitInSeconds: Long?,

    @SerializedName("next_reset")
    private val usageResetInSeconds: Long?,

    @SerializedName("current_usage")
    private val usageUsedInSeconds: Long
) : Parcelable {

    val usageLimit: Duration?
        get() = usageLimitInSeconds?.let { Duration.standardSeconds(it) }

    val usageResetInstant: Instant?
        get() = usageResetInSeconds?.let { Instant(it * 1000) }

    val usageUsed: Duration
        get() = Duration.standardSeconds(usageUsedInSeconds)
}
