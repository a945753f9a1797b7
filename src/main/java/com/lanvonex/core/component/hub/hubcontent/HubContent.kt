package com.lanvonex.core.component.hub.hubcontent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A teaser collection shown as hub content (grid or list); id is the collection's public id.
 * isDisplayEmptyState tells the hub to show its empty state while the content is shown. position is the
 * page size the content fragment loads its teasers with.
 */
@Parcelize
data class HubContent(
    val id: String,
    val title: String? = null,
    val pageId: String? = null,
    val shortText: String? = null,
    val isDisplayEmptyState: Boolean = false,
    val position: Int = 20
) : Parcelable
