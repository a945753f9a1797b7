package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * The part of an Amazon purchase receipt JSON that is read: its receipt id.
 */
class AmazonReceipt(
    @SerializedName("receiptId")
    val receiptId: String?
)
