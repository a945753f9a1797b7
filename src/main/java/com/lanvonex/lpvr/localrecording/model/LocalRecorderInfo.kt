/*
 * Holds one local recorder as read from JSON: its id, status, name and default flag, with value
 * equality over all four fields.
 */
package com.lanvonex.lpvr.localrecording.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LocalRecorderInfo : Serializable {
    /**
     * Gson fills these fields from the snake_case keys; a missing key leaves 0, null or false.
     */
    @SerializedName("recorder_id")
    val recorderId: Long = 0

    @SerializedName("status")
    private val recorderStatus: RecorderStatus? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("is_default")
    @get:JvmName("isDefault")
    val isDefault: Boolean = false

    override fun toString(): String {
        return "LocalRecorderInfo(" +
                "recorderId=$recorderId, " +
                "recorderStatus=$recorderStatus, " +
                "name=$name, " +
                "isDefault=$isDefault" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LocalRecorderInfo) {
            return false
        }

        if (recorderId != other.recorderId) return false
        if (recorderStatus != other.recorderStatus) return false
        if (name != other.name) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: id 5, null status and name, isDefault true gives 31*(31*(31*5+0)+0)+1 = 148956;
        // null fields add 0, matching equals, which treats two nulls as equal.
        var result = recorderId.hashCode()
        result = 31 * result + (recorderStatus?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (isDefault) 1 else 0)
        return result
    }
}
