/*
 * Shows a bottom sheet with one tappable row per order option. Each row shows the option's quality
 * name and price. newInstance stores the option list and the VodType, as its serialized int, in
 * the arguments. onViewCreated builds the rows from those arguments and, for TVOD only, replaces
 * the heading with the renting text. A tap on a row reports that option to the listener and
 * dismisses the sheet. onDismiss then nulls the listener.
 */
package com.lanvonex.mobile.vod.order.dialog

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
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.VodType
import net.appmodule.osnatelTV.R
import java.util.ArrayList

class VodOrderOptionsDialog : BottomSheetDialogFragment() {

    var listener: OrderOptionListener? = null

    companion object Factory {

        val logTag: String = VodOrderOptionsDialog::class.java.simpleName

        fun newInstance(orderOptions: List<OrderOptionViewState>, vodType: VodType): VodOrderOptionsDialog {
            val instance = VodOrderOptionsDialog()
            val arguments = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            arguments.putParcelableArrayList("ARGS_ORDER_OPTIONS", ArrayList(orderOptions))
            // Stored as its serialized int. It is turned back into a VodType with
            // VodType.fromSerialized in onViewCreated.
            arguments.putInt("ARGS_VOD_TYPE", vodType.serialized)
            instance.arguments = arguments
            return instance
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val orderOptions = arguments?.getParcelableArrayList<OrderOptionViewState>("ARGS_ORDER_OPTIONS")

        // A missing list adds no rows, and so does an empty one. The container keeps only what the
        // layout declares.
        orderOptions?.let {
            addOptionViews(orderOptions)
        }

        // Only TVOD changes the heading. Any other type keeps the title from the layout.
        if (VodType.fromSerialized(arguments?.getInt("ARGS_VOD_TYPE")) == VodType.TVOD) {
            view.findViewById<TextView>(ViewIds.optionsTitle).setText(R.string.renting_options)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This needs the fragment's view, because requireView throws before onCreateView has returned
     * one, so it is only called from onViewCreated. Rows appear in list order.
     */
    private fun addOptionViews(options: List<OrderOptionViewState>) {
        for (option in options) {
            (layoutInflater.inflate(
                R.layout.vod_purchase_option,
                requireView().findViewById(ViewIds.optionsContainer),
                false
            ) as ConstraintLayout)
                .apply {
                    val subjectText = findViewById<TextView>(ViewIds.quality)
                    subjectText.text = option.quality.name

                    val subjectMorphem = findViewById<TextView>(ViewIds.price)
                    subjectMorphem.text = option.price

                    // The listener is told about the option before the sheet is dismissed.
                    setOnClickListener {
                        listener?.onOptionSelected(option)
                        dismiss()
                    }
                }.also {
                    // The row is inflated against the container but not attached, so it gets the
                    // container's layout params. It is added here once its fields are filled.
                    requireView().findViewById<LinearLayout>(ViewIds.optionsContainer).addView(it)
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vod_purchase_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    interface OrderOptionListener {
        fun onOptionSelected(selectedOption: OrderOptionViewState)
    }
}
