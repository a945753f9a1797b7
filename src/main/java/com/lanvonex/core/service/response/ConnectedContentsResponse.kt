package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

/**
 * Answer of the connected contents call: the ids of the connected contents per teasable type.
 */
class ConnectedContentsResponse(
    @SerializedName("connected_contents")
    val connectedContents: Map<TeasableType, List<String>>
)
