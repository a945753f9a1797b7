/*
 * Shows a four-field PIN entry that masks each digit and moves focus forward as digits arrive.
 * Once the last field gets a non-blank value, it submits all four to the presenter. The presenter
 * drives the view through the PinView methods, while key presses, the forgot-PIN tap and snackbar
 * retries are passed back to it. Setting the presenter attaches this view and hides the keyboard.
 * Detaching from the window detaches the presenter and clears it, so it must be set again before
 * reuse.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.content.AlertDialogPresenter
import app.content.SnackbarPresenter
import youth.pin.PinPresenter
import youth.pin.PinView
import app.ui.toast.ToastFactory
import com.github.lzyzsd.circleprogress.DonutProgress
import com.lanvonex.android.common_ui.extensions.observeText
import com.lanvonex.android.coremodule.util.bindView
import net.appmodule.osnatelTV.R

class YouthPinProtectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PinView {

    /**
     * Any assignment, null included, hides the keyboard.
     */
    var youthPinPresenter: PinPresenter? = null
        set(value) {
            field = value
            value?.attachView(this)
            hidePinInputFields()
        }

    var toastProvider: ToastFactory? = null
    var snackBarProvider: SnackbarPresenter? = null
    var alertDialogProvider: AlertDialogPresenter? = null

    private val inputFieldsView: View by bindView(R.id.youth_pin_input_fields)
    private val pinBlockedViews: View by bindView(R.id.youth_pin_input_blocked_views)
    private val headingTextView: TextView by bindView(R.id.youth_pin_heading_text_view)
    private val contentTextView: TextView by bindView(R.id.youth_pin_content_text_view)
    private val forgotPinView: TextView by bindView(R.id.forgot_pin_view)
    private val pinField1: EditText by bindView(R.id.youth_pin_input_field_1)
    private val pinField2: EditText by bindView(R.id.youth_pin_input_field_2)
    private val pinField3: EditText by bindView(R.id.youth_pin_input_field_3)
    private val pinField4: EditText by bindView(R.id.youth_pin_input_field_4)
    private val blockedProgress: DonutProgress by bindView(R.id.youth_pin_input_blocked_progress)

    /**
     * A press in any field wipes all four and restarts entry at the first. Returning true consumes
     * the press, so the field's own down handling does not run.
     */
    private val touchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                clearPinInputs()
                view.performClick()
                return@OnTouchListener true
            }
        }
        return@OnTouchListener false
    }

    /**
     * The presenter receives the field's position from 0 to 3, and an unrecognised id counts as 0,
     * like the first field. Without a presenter the key is not consumed, and the field handles it
     * normally.
     */
    private val keyListener = View.OnKeyListener { view, keyCode, event ->
        val viewId = when (view.id) {
            R.id.youth_pin_input_field_2 -> 1
            R.id.youth_pin_input_field_3 -> 2
            R.id.youth_pin_input_field_4 -> 3
            else -> 0
        }

        return@OnKeyListener youthPinPresenter?.handleKeyEvent(view, viewId, keyCode, event) ?: false
    }

    /**
     * Property initializers and this block run in textual order, so both listeners above exist
     * before setupPinFields runs. Inflation must come first because the bound fields live in the
     * inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_youth_pin_input, this)
        setupPinFields()
    }

    private fun clearAndFocus(editText: EditText?) {
        editText?.setText("")
        editText?.requestFocus()
    }

    private fun setupPinFields() {
        // One masking instance is shared by all four fields.
        val bulletTransformationMethod = BulletTransformationMethod()
        val pinInputFields = listOf(pinField1, pinField2, pinField3, pinField4)
        pinInputFields.forEach {
            it.setOnKeyListener(keyListener)
            it.transformationMethod = bulletTransformationMethod
            it.setOnTouchListener(touchListener)
        }

        pinField1.observeText {
            if (!it.isNullOrEmpty()) {
                pinField2.requestFocus()
            }
        }
        pinField2.observeText {
            if (!it.isNullOrEmpty()) {
                pinField3.requestFocus()
            }
        }
        pinField3.observeText {
            if (!it.isNullOrEmpty()) {
                pinField4.requestFocus()
            }
        }
        pinField4.observeText {
            // The last field uses a blank test, so whitespace alone there does not submit.
            if (!it.isNullOrBlank()) {
                youthPinPresenter?.submitPin(
                    pinField1.text.toString(),
                    pinField2.text.toString(),
                    pinField3.text.toString(),
                    pinField4.text.toString()
                )
            }
        }
        forgotPinView.setOnClickListener {
            youthPinPresenter?.hideWarning()
        }
    }

    /**
     * Only this view's own visibility counts; hidden ancestors are not checked as the platform
     * default does.
     */
    override fun isShown(): Boolean = visibility == View.VISIBLE

    override fun hidePinBlockedViews() {
        alertDialogProvider?.showPinForgotDialog()
    }

    override fun hidePinInputFields() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinField1.windowToken, 0)
    }

    override fun clearPinInputs() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Fields are cleared last to first. The observers act only on non-empty text, so clearing
        // never moves focus forward or submits.
        pinField4.setText("")
        pinField3.setText("")
        pinField2.setText("")
        pinField1.setText("")
        pinField1.clearFocus()
        pinField1.requestFocus()
        // SHOW_IMPLICIT only asks for the keyboard, and the system may decline.
        imm.showSoftInput(pinField1, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showPinEntryViews() {
        pinField4.setText("")
        pinField3.setText("")
        pinField2.setText("")
        pinField1.setText("")
        pinField1.requestFocus()
    }

    override fun showPinKeyboard() {
        // Hides the whole view, which through setVisibility also reports a not-visible state to
        // the presenter.
        visibility = View.GONE
    }

    override fun focusInputField(index: Int) {
        // Indices 0 to 3 clear and focus the matching field; any other index does nothing.
        when (index) {
            0 -> clearAndFocus(pinField1)
            1 -> clearAndFocus(pinField2)
            2 -> clearAndFocus(pinField3)
            3 -> clearAndFocus(pinField4)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Has an effect only if a presenter was set after the last detach, since detaching clears
        // it.
        youthPinPresenter?.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        youthPinPresenter?.detachView()
        youthPinPresenter = null
    }

    override fun showPinScreen() {
        visibility = View.VISIBLE
    }

    override fun hidePinError() {
    }

    override fun setPinInputMode(inputType: Int) {
    }

    override fun showPinBlockedViews() {
    }

    override fun resetPinViews() {
    }

    override fun setBlockedProgress(progress: Int) {
        blockedProgress.progress = progress
    }

    override fun setForgotPinViewVisible(visible: Boolean) {
        forgotPinView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPinBlockedViewsVisible(visible: Boolean) {
        pinBlockedViews.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPinHeadingText(headingText: String) {
        headingTextView.text = headingText
    }

    override fun setPinInputFieldsVisible(visible: Boolean) {
        inputFieldsView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPinBodyText(bodyText: String, isError: Boolean) {
        contentTextView.text = bodyText
        // The error flag is carried as the text view's activated state.
        contentTextView.isActivated = isError
    }

    override fun showPinConfigError(errorMessage: String) {
        toastProvider?.createToast(errorMessage, Toast.LENGTH_LONG)
    }

    override fun showPinWarning(errorMessage: String) {
        // The snackbar's retry action asks the presenter to prompt for the PIN again.
        snackBarProvider?.showRetry(
                errorMessage,
                { youthPinPresenter?.promptForPin() }
        )
    }

    override fun clearPinError() {
        // Dismisses any warning snackbar before resetting the fields and focusing the first.
        snackBarProvider?.dismiss()
        showPinEntryViews()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Every visibility change, including those from showPinScreen and showPinKeyboard, tells
        // the presenter whether the view is now visible. Nothing happens when no presenter is set.
        youthPinPresenter?.onFocusChanged(visibility == View.VISIBLE)
    }
}
