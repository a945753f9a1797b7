/*
 * Builds tracking object ids by joining fixed prefixes, hub or collection ids and indices with
 * underscores. sanitizeId turns each underscore inside an id into a hyphen, so only the separators
 * are underscores, and it turns a null id into "null".
 */
package com.lanvonex.core.tracking

import com.lanvonex.core.tracking.Tracking.TrackingObject

class TrackingObjectFactory {

    private fun sanitizeId(id: String?): String {
        return id?.replace('_', '-') ?: "null"
    }

    /**
     * For example, ("top_10", 3) gives "grid_top-10_teaser_3".
     */
    fun gridTeaserObject(teaserCollectionId: String, teaserIndex: Int): Tracking.TrackingObject {
        return TrackingObject("grid_" + sanitizeId(teaserCollectionId) + "_teaser_" + teaserIndex)
    }

    fun hubRowObject(hubId: String?, rowCollectionId: String, rowLayout: ListingLayout, rowIndex: Int?, teaserIndex: Int?): TrackingObject {
        val indexSuffix = if (teaserIndex != null) "_teaser_$teaserIndex" else ""
        // Grid rows use only the layout label, while other layouts prefix the row index, with a
        // null index written as 0.
        val rowIdentifier = when (rowLayout) {
            ListingLayout.GRID -> rowLayout.label
            else -> "${rowIndex ?: 0}_${rowLayout.label}"
        }
        return TrackingObject("hub_" + sanitizeId(hubId) + "_" + rowIdentifier + "_" + sanitizeId(rowCollectionId) + indexSuffix)
    }

    fun collectionObject(isGrid: Boolean, collectionId: String): TrackingObject {
        val hubOrGrid = if (isGrid) "grid" else "hub"
        return TrackingObject(hubOrGrid + "_" + sanitizeId(collectionId))
    }

    /**
     * Ids here are not sanitized, and a null teaserCid appears as "null".
     */
    fun teaserCid(cid: String, teaserIndex: Int, teaserCid: String?): String {
        return "$cid/$teaserIndex-$teaserCid"
    }

}
