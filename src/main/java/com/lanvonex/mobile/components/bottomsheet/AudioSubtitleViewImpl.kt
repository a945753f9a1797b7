/*
 * Implements AudioSubtitleView on top of an AudioSubtitleBottomSheet. Each call finds its view
 * through the fragment's cache and casts it, so it must run after the sheet's view is created.
 * Before that, the lookup returns null and the cast throws.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.ViewIds

class AudioSubtitleViewImpl(
    private val fragment: AudioSubtitleBottomSheet,
    private val fragmentManager: FragmentManager

) : AudioSubtitleView {

    override fun setSubtitleListener(listener: RadioGroup.OnCheckedChangeListener) {
        // Installing a new listener replaces any previous one on this group.
        val subtitleRadioGroup = fragment.findCachedView(ViewIds.mediaSubtitlesContainer) as RadioGroup
        subtitleRadioGroup.setOnCheckedChangeListener(listener)
    }

    override fun setSubtitlesTitleVisible(isVisible: Boolean) {
        val subTitle = fragment.findCachedView(ViewIds.mediaSubtitlesTitle) as TextView

        subTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun addAudioTrack(trackText: String, isChecked: Boolean, mode: Int) {
        val audioRadioGroup = fragment.findCachedView(ViewIds.mediaAudioContainer) as RadioGroup
        val container = fragment.findCachedView(ViewIds.mediaSubtitlesContainer) as RadioGroup

        // mode becomes the row's view id, so the group's checked-change listener receives it as
        // checkedId. Duplicate modes would give rows the same id.
        val audioRadioButton = fragment.RadioButton(trackText, isChecked, container, mode)
        audioRadioGroup.addView(audioRadioButton)
    }

    override fun setAudioListener(listener: RadioGroup.OnCheckedChangeListener) {
        val audioRadioGroup = fragment.findCachedView(ViewIds.mediaAudioContainer) as RadioGroup

        audioRadioGroup.setOnCheckedChangeListener(listener)
    }

    override fun dismiss() {
        fragment.dismiss()
    }

    override fun addSubtitleTrack(trackText: String, isChecked: Boolean, mode: Int) {
        val subTitleRadioGroup = fragment.findCachedView(ViewIds.mediaSubtitlesContainer) as RadioGroup
        val container = fragment.findCachedView(ViewIds.mediaSubtitlesContainer) as RadioGroup
        val subTitleRadioButton = fragment.RadioButton(trackText, isChecked, container, mode)
        subTitleRadioGroup.addView(subTitleRadioButton)
    }

    override fun attachPresenter(presenter: MediaBottomSheetPresenter) {
        // The presenter is attached to the fragment, which then drives its onCreate and onDestroy.
        presenter.attach(fragment)
    }

    override fun setAudioTitleVisible(isVisible: Boolean) {
        val audioTitle = fragment.findCachedView(ViewIds.mediaAudioTitle) as TextView
        audioTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun closeSheet() {
        fragment.show(fragmentManager, null)
    }
}
