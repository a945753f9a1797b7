/*
 * Shows a full-screen dialog with a transparent, undimmed background and up to three Easycast
 * how-to steps. Callers build it through newInstance, which stores the step texts in the arguments
 * bundle. onCreate reads the texts back, and onCreateDialog, which runs after onCreate, writes
 * them into the three step TextViews. The dismiss button and the overlay both close the dialog.
 * showHowToDialog dismisses any dialog already shown under the same tag before showing this one.
 */
package com.lanvonex.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import app.base.BaseActivity
import app.base.ViewIds
import com.lanvonex.core.util.ContextHolder
import javax.inject.Inject
import net.appmodule.osnatelTV.R

class EasycastHowToDialogFragment : AppCompatDialogFragment() {
    /**
     * Injected in onAttach from the host BaseActivity's component, and left uninitialized if that
     * component is null.
     */
    @Inject
    lateinit var utilities: ContextHolder
    private lateinit var howToSteps: List<String>

    /**
     * This function will show the [EasycastHowToDialogFragment] Dialog.
     * if fragment already exist then first it will be dismiss and show new instance.
     * @param context This paramter will hold context of view.
     */
    fun showHowToDialog(context: Context?) {
        context?.run {
            // The dialog needs an AppCompatActivity for its supportFragmentManager, so any other
            // context shows nothing.
            val activity = (context as? AppCompatActivity) ?: return
            val fragmentManager = activity.supportFragmentManager
            // Showing the dialog after the state is saved would make the fragment transaction
            // throw, so the call is dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            (fragmentManager.findFragmentByTag("lanvonex.easycast.dialog.howto.tag") as? AppCompatDialogFragment)?.dismiss()
            show(fragmentManager, "lanvonex.easycast.dialog.howto.tag")
        }
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as BaseActivity).activityComponent?.injectFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list, and every step view then gets null text.
        howToSteps = arguments?.getStringArrayList("bundle_args_howto_steps") ?: ArrayList()
    }

    /**
     * Throws if the dialog or its window is null, so this relies on onCreateDialog having already
     * run.
     */
    override fun onStart() {
        super.onStart()
        // Necessary to completely hide the dimmed background
        val window = dialog?.window!!
        val params = window.attributes
        params.dimAmount = NO_FOCUS_DIM_AMOUNT
        window.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_easycast_howto)

        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.findViewById<Button>(ViewIds.EASYCAST_HOWTO_DISMISS_BUTTON).setOnClickListener(CloseButtonListener(dialog))

        dialog.findViewById<FrameLayout>(ViewIds.EASYCAST_DIALOG_HOWTO_OVERLAY).setOnClickListener(OverlayClickListener(dialog))

        // Steps map to views by position. With two steps, the third view gets null from getOrNull
        // and shows no text. Steps after the third are ignored.
        listOf<TextView>(
                dialog.findViewById(ViewIds.EASYCAST_DIALOG_HOWTO_STEP_1),
                dialog.findViewById(ViewIds.EASYCAST_DIALOG_HOWTO_STEP_2),
                dialog.findViewById(ViewIds.EASYCAST_DIALOG_HOWTO_STEP_3)
        ).forEachIndexed { index, textView ->
            textView.text = howToSteps.getOrNull(index)
        }
        return dialog
    }

    companion object HowToDialogFactory {
        fun newInstance(howToSteps: List<String>): EasycastHowToDialogFragment {
            val args = Bundle()
            // Copied into an ArrayList because the bundle stores string lists only as ArrayList.
            args.putStringArrayList("bundle_args_howto_steps", ArrayList(howToSteps))

            val fragment = EasycastHowToDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * A dim amount of zero leaves the content behind the dialog undimmed.
 */
private const val NO_FOCUS_DIM_AMOUNT = 0f
