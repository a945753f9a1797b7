/*
 * Declares what a presenter may do with the track sheet: set listeners on the audio and subtitle
 * groups, add track rows, toggle the section titles, and dismiss the sheet or hand it a presenter.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.widget.RadioGroup

interface AudioSubtitleView {
    fun setAudioListener(listener: RadioGroup.OnCheckedChangeListener)
    fun addAudioTrack(trackText: String, isChecked: Boolean, mode: Int)
    fun setAudioTitleVisible(isVisible: Boolean)
    fun setSubtitleListener(listener: RadioGroup.OnCheckedChangeListener)
    fun addSubtitleTrack(trackText: String, isChecked: Boolean, mode: Int)
    fun setSubtitlesTitleVisible(isVisible: Boolean)
    fun dismiss()
    fun closeSheet()
    fun attachPresenter(presenter: MediaBottomSheetPresenter)
}
