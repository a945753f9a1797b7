/*
 * Builds a DetailFragment with its arguments bundle filled for one of two entry points: a channel
 * show, given by cid and show id, or an AvodVideo passed as a Parcelable. Both entry points store
 * the same type key.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvonex.core.model.AvodVideo

class DetailFragmentFactory {

    /**
     * Only the channel keys and type are set here, so the AVOD video key is absent from this
     * bundle.
     */
    fun createChannelFragment(
        cid: String,
        showId: Long,
        type: Int
    ): Fragment {
        val fragment = DetailFragment()
        val bundle = Bundle()
        bundle.putLong("details_bundle_show_id", showId)
        bundle.putString("details_bundle_channel_cid", cid)
        bundle.putInt("details_bundle_type", type)
        fragment.arguments = bundle
        return fragment
    }

    fun createAvodFragment(
        avodVideo: AvodVideo,
        type: Int
    ): Fragment {
        val fragment = DetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("details_bundle_avod_video", avodVideo)
        bundle.putInt("details_bundle_type", type)
        fragment.arguments = bundle
        return fragment
    }
}
