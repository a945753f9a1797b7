/*
 * Plain account data with no serialization annotations, and all three usage fields are nullable.
 */
package com.lanvonex.core.model.domain

data class AccountInfo(
    val publicId: String,
    val login: String,
    val isNewSsoUser: Boolean,
    val usageLimitInSeconds: Long?,
    val usageResetTimestampInSeconds: Long?,
    val usageUsedInSeconds: Long?
)
