/*
 * Modal bottom sheet that lists recording actions as tappable rows and reports the chosen one to a
 * BottomSheetActionListener. The action list travels in the arguments and saved state, while
 * program or episode data comes through show. setupDialog inflates the layout, attaches a
 * BottomSheetPresenter and renders the rows. Row clicks go to the presenter, which calls back
 * through the BottomSheetView methods here. Every forwarded choice dismisses the sheet, and
 * dismissal detaches the presenter and drops the listener.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.base.BaseActivity
import app.base.ViewIds
import app.recording.actions.RecordingState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter
import net.appmodule.osnatelTV.R
import java.io.Serializable

class BottomSheetDialogFragment2 : BottomSheetDialogFragment(), BottomSheetView {

    companion object {
        /**
         * Public accessor for the private TAG, the simple class name, which show also uses as the
         * fragment tag.
         */
        val tag: String
            get() = TAG
        private val TAG = BottomSheetDialogFragment2::class.java.simpleName
        const val RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY = "recordingBottomSheetVariantList"

        /**
         * The cast throws if the given List is not Serializable. The key is the one onCreate and
         * onSaveInstanceState use.
         */
        fun newInstance(bottomSheetActionItemList: List<RecordingState.RecordingAction>): BottomSheetDialogFragment2 {
            val fragment = BottomSheetDialogFragment2()
            val args = Bundle()
            args.putSerializable(
                RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY,
                bottomSheetActionItemList as Serializable
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Injected in onAttach, which runs before setupDialog and onDismiss use it.
     */
    lateinit var bottomSheetPresenter: BottomSheetPresenter

    private var listener: BottomSheetActionListener? = null

    /**
     * Set only through show and not written to saved state, so it stays null until show is called.
     */
    private var bottomSheetData: BottomSheetData? = null

    /**
     * Stored in setupDialog. The show and hide methods look up views in it and do nothing while it
     * is null.
     */
    private var dialog: Dialog? = null

    private var actionItems: List<RecordingState.RecordingAction> = emptyList()

    override fun showTitle(title: String) {
        dialog?.findViewById<TextView>(ViewIds.titleView)?.text = title
        dialog?.findViewById<TextView>(ViewIds.titleView)?.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        dialog?.findViewById<TextView>(ViewIds.titleView)?.visibility = View.GONE
    }

    override fun showEpisodeTitle(episodeTitle: String) {
        dialog?.findViewById<TextView>(ViewIds.episodeTitleView)?.text = episodeTitle
        dialog?.findViewById<TextView>(ViewIds.episodeTitleView)?.visibility = View.VISIBLE
    }

    override fun hideEpisodeTitle() {
        dialog?.findViewById<TextView>(ViewIds.episodeTitleView)?.visibility = View.GONE
    }

    override fun showActions() {
        dialog?.findViewById<View>(ViewIds.actionsView)?.visibility = View.VISIBLE
    }

    override fun hideActions() {
        dialog?.findViewById<View>(ViewIds.actionsView)?.visibility = View.GONE
    }

    /**
     * The logo is made visible before its image is requested. hideChannelLogo uses INVISIBLE
     * rather than the GONE used for titles, so the logo keeps its space.
     */
    override fun showChannelLogo(channelLogoString: String) {
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelLogoView)?.visibility = View.VISIBLE
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelLogoView)?.setImageURI(channelLogoString)
    }

    override fun hideChannelLogo() {
        dialog?.findViewById<SimpleDraweeView>(ViewIds.channelLogoView)?.visibility = View.INVISIBLE
    }

    /**
     * This callback and the ones below forward to the listener, if one is set, and then close the
     * sheet.
     */
    override fun onTimeShiftClicked(channelId: Long, cid: String) {
        listener?.timeShiftChannel(channelId, cid)
        dismiss()
    }

    override fun onProgramActionClicked(
        programBottomSheetData: ProgramBottomSheetData,
        bottomSheetActionItem: RecordingState.RecordingAction
    ) {
        listener?.onProgramActionSelected(bottomSheetActionItem, programBottomSheetData)
        dismiss()
    }

    override fun onEpisodeActionClicked(
        episodeBottomSheetData: EpisodeBottomSheetData,
        bottomSheetActionItem: RecordingState.RecordingAction
    ) {
        listener?.onEpisodeActionSelected(bottomSheetActionItem, episodeBottomSheetData)
        dismiss()
    }

    override fun onAvodVideoSelected(avodVideo: AvodVideo) {
        listener?.playAvodVideo(avodVideo)
        dismiss()
    }

    /**
     * Reads saved state first and arguments second, so the arguments decide the action list
     * whenever they are present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            it.takeIf { it.containsKey(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY) }
                ?.let { bundle ->
                    actionItems =
                        bundle.getSerializable(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY) as List<RecordingState.RecordingAction>
                }
        }
        arguments?.let {
            actionItems =
                it.getSerializable(RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY) as List<RecordingState.RecordingAction>
        }
    }

    /**
     * Clearing the container first keeps a repeated render from duplicating rows. The presenter
     * gets the items and data before any row exists. Each row's click hands the shared
     * bottomSheetData and that row's own action to the presenter.
     */
    private fun renderDialog(dialog: Dialog?) {
        dialog?.let {
            it.findViewById<LinearLayout>(ViewIds.actionItemsContainer).removeAllViews()
            bottomSheetPresenter.setActionItems(actionItems)
            bottomSheetPresenter.setBottomSheetData(bottomSheetData)
            for (bottomSheetActionItem in actionItems) {
                val bottomSheetItem = BottomSheetItem(it.getContext())
                bottomSheetItem.setBottomSheetActionItem(bottomSheetActionItem)
                bottomSheetItem.setOnClickListener {
                    bottomSheetPresenter.onActionItemClicked(
                        bottomSheetData,
                        bottomSheetActionItem
                    )
                }
                it.findViewById<LinearLayout>(ViewIds.actionItemsContainer)
                    .addView(bottomSheetItem)
            }
            it.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
                bottomSheetPresenter.onCancelClicked(bottomSheetData)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(
            RECORDING_BOTTOM_SHEET_VARIANT_LIST_KEY,
            actionItems as Serializable
        )
    }


    /**
     * The host must be a BaseActivity, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).getActivityComponent().inject(this)
    }

    /**
     * With the listener cleared, later presenter callbacks report nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetPresenter.detachView()
        listener = null
    }

    /**
     * The content view must be set before its parent can be read. That parent's CoordinatorLayout
     * params carry the BottomSheetBehavior, which is forced to the expanded state.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.dialog = dialog

        val contentView = View.inflate(context, R.layout.fragment_bottom_sheet, null)
        this.dialog?.setContentView(contentView)
        bottomSheetPresenter.attachView(this)

        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>?
        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

        renderDialog(this.dialog)
    }

    /**
     * Stores the data before showing, because renderDialog reads it when the dialog is set up.
     */
    fun show(fragmentManager: FragmentManager, recordingBottomSheetData: BottomSheetData?) {
        bottomSheetData = recordingBottomSheetData
        show(fragmentManager, TAG)
    }

    fun setListener(listener: BottomSheetActionListener?) {
        this.listener = listener
    }
}
