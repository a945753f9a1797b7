/*
 * Shows a bottom sheet that asks the user to confirm one order option before it is bought or
 * rented. The companion factory packs an OrderConfirmationViewState into the fragment arguments.
 * onViewCreated reads that state back and fills in the title, price, optional disclaimer and the
 * confirm button's label. A tap on the confirm button hands the option to the listener and closes
 * the sheet. onDismiss then clears the listener.
 */
package com.lanvonex.mobile.vod.order.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.base.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import net.appmodule.osnatelTV.R

class VodOrderConfirmationDialog : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in the arguments, so the caller sets it after newInstance. It is
     * nulled in onDismiss.
     */
    var listener: OrderConfirmationListener? = null

    companion object Factory {

        val logTag: String = VodOrderConfirmationDialog::class.java.simpleName

        fun newInstance(orderConfirmationViewState: OrderConfirmationViewState): VodOrderConfirmationDialog {
            val instance = VodOrderConfirmationDialog()
            val arguments = Bundle()
            arguments.putParcelable("ARGS_VIEW_STATE", orderConfirmationViewState)
            instance.arguments = arguments
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_confirmation_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the stored state are missing, the inflated layout stays unfilled and
        // the confirm button gets no click handler.
        arguments?.getParcelable<OrderConfirmationViewState>("ARGS_VIEW_STATE")?.let {
            view.findViewById<TextView>(ViewIds.title).text = it.title
            view.findViewById<TextView>(ViewIds.price).text = it.orderOption.price
            view.findViewById<TextView>(ViewIds.disclaimer).text = it.disclaimer
            // The disclaimer takes up space only when it is non-null. A null disclaimer hides the
            // view with GONE.
            view.findViewById<TextView>(ViewIds.disclaimer).visibility = it.disclaimer?.let { View.VISIBLE } ?: View.GONE
            // EST options read as "buy in <quality>". Every other VodType reads as "rent in
            // <quality>".
            view.findViewById<Button>(ViewIds.confirmButton).text =
                if (it.orderOption.vodType == VodType.EST) {
                    getString(R.string.buy_in, it.orderOption.quality.name)
                } else {
                    getString(R.string.rent_in, it.orderOption.quality.name)
                }

            // The listener gets the option first and the sheet closes after that.
            view.findViewById<Button>(ViewIds.confirmButton).setOnClickListener { _ ->
                listener?.onOrderOptionSelected(it.orderOption)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OrderConfirmationListener {
        fun onOrderOptionSelected(selectedOption: OrderOptionViewState)
    }
}
