/*
 * Shows a bottom sheet for ordering series content, either the season or a single episode.
 * newInstance stores a ContentOrderViewState in the arguments. onViewCreated hands that state to
 * ContentOrderPresenter, which calls back into this dialog's ContentOrderView methods to set the
 * header and add the option rows. Each row's click handling goes through bindOptionClick. Disabled
 * options are shown greyed and cannot be tapped. Enabled ones report to the listener and dismiss
 * the sheet.
 */
package com.lanvonex.mobile.vod.order.dialog.content

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.util.getColorCompat
import net.appmodule.osnatelTV.R

class VodContentOrderOptionsDialog : BottomSheetDialogFragment(), ContentOrderView {

    var listener: ContentOptionListener? = null
    /**
     * The presenter keeps a reference to this dialog as its view. Its calls use requireView, so
     * present may only run once the view exists.
     */
    private val presenter = ContentOrderPresenter(this)

    companion object Factory {

        val logTag: String = VodContentOrderOptionsDialog::class.java.simpleName

        fun newInstance(contentOrderViewState: ContentOrderViewState): VodContentOrderOptionsDialog {
            val instance = VodContentOrderOptionsDialog()
            val arguments = Bundle()
            arguments.putParcelable("CONTENT_ORDER_OPTIONS", contentOrderViewState)
            instance.arguments = arguments
            return instance
        }
    }

    override fun showEpisodeInfo(episodeNumberText: String, episodeTitle: String) {
        // The two parts are joined with two spaces on each side of the dash, for example "3" and
        // "Pilot" give "3  -  Pilot".
        requireView().findViewById<TextView>(ViewIds.episodeDescriptionTextView).text = "$episodeNumberText  -  $episodeTitle"
    }

    override fun showSeasonTitle(seasonTitle: String) {
        requireView().findViewById<TextView>(ViewIds.seasonTitleTextView).text = seasonTitle
    }

    override fun addEpisodeOption(contentOrderOptionViewState: ContentOrderOptionViewState) {
        layoutInflater.inflate(
            R.layout.vod_content_order_option,
            requireView().findViewById(ViewIds.optionsContainer),
            false
        )
            .apply {
                val optionText = findViewById<TextView>(ViewIds.contentNameAndPrice)
                // The episode label is followed by the shop_from text, formatted with the price,
                // in parentheses.
                optionText.text =
                    "${getString(R.string.buy_episode_label)} (${getString(R.string.shop_from, contentOrderOptionViewState.price)})"
                bindOptionClick(contentOrderOptionViewState, this as ConstraintLayout)
            }.also {
                requireView().findViewById<LinearLayout>(ViewIds.optionsContainer).addView(it)
            }
    }

    override fun addSeasonOption(contentOrderOptionViewState: ContentOrderOptionViewState, seasonNumber: Int) {
        layoutInflater.inflate(
            R.layout.vod_content_order_option,
            requireView().findViewById(ViewIds.optionsContainer),
            false
        )
            .apply {
                val optionText = findViewById<TextView>(ViewIds.contentNameAndPrice)
                // The season label is formatted with seasonNumber. The price follows in
                // parentheses, the same way as for the episode row.
                optionText.text =
                    "${getString(R.string.vod_series_detail_buy_season_label, seasonNumber)} " +
                            "(${getString(R.string.shop_from, contentOrderOptionViewState.price)})"
                bindOptionClick(contentOrderOptionViewState, this as ConstraintLayout)
            }.also {
                requireView().findViewById<LinearLayout>(ViewIds.optionsContainer).addView(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_content_purchase_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    /**
     * Presenting here, after onCreateView, guarantees requireView finds the inflated sheet. With
     * no stored state the sheet stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelable<ContentOrderViewState>("CONTENT_ORDER_OPTIONS")?.let {
            presenter.present(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A disabled option only gets the nuance70 text colour and no click listener, so tapping it
     * does nothing. requireNotNull throws if the fragment has no context.
     */
    private fun bindOptionClick(contentOrderOptionViewState: ContentOrderOptionViewState, layout: ConstraintLayout) {
        if (contentOrderOptionViewState.isDisabled) {
            layout.findViewById<TextView>(ViewIds.contentNameAndPrice)
                .setTextColor(requireNotNull(context).getColorCompat(R.color.nuance70))
        } else {
            layout.setOnClickListener {
                // The listener is notified before dismiss.
                listener?.onOptionClicked(contentOrderOptionViewState)
                dismiss()
            }
        }
    }

    interface ContentOptionListener {
        fun onOptionClicked(selectedOption: ContentOrderOptionViewState)
    }
}
