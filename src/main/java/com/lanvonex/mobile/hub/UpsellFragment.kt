/*
 * Shows a recordings upsell screen inside the drawer and forwards taps on its call-to-action
 * button to the host activity. The host is captured as UpsellFragmentListener in onAttach and
 * cleared in onDetach. The button's click handler is set after the view is created and set again
 * whenever a configuration change re-inflates the layout.
 */
package com.lanvonex.mobile.hub

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.di.component.FragmentInjector
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import net.appmodule.osnatelTV.R

class UpsellFragment : DrawerFragment() {

    private var listener: UpsellFragmentListener? = null

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectPlayerItem(this)
    }

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.RECORDINGS_UPSELL
    }

    override fun getDrawerItem(): DrawerItem {
        return DrawerItem.UPSELL_RECORDINGS
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recordings_upsell
    }

    override fun getDrawerPosition(): Int {
        return R.string.playlist
    }

    interface UpsellFragmentListener {
        fun onUpsellCtaClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement UpsellFragmentListener.
        listener = context as UpsellFragmentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCtaClick()
    }

    /**
     * Inflating the layout again into the existing root picks up resources for the new
     * configuration without recreating the fragment, and the new button then needs its click
     * handler again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val contentView = this.view as? ViewGroup ?: return
        // Removing children without requesting a layout pass avoids a redundant layout before the
        // new views are inflated.
        contentView.removeAllViewsInLayout()
        layoutInflater.inflate(layoutResId, contentView, true)
        setupCtaClick()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the host reference after detach means a late click finds no listener and does
        // nothing.
        this.listener = null
    }

    private fun setupCtaClick() {
        view
            ?.findViewById<Button>(R.id.upsellCta)
            ?.setOnClickListener { getListener()?.onUpsellCtaClicked() }
    }

    fun getListener(): UpsellFragmentListener? = listener

    companion object {
        fun create() = UpsellFragment()
    }
}
