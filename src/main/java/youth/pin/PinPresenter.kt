/*
 * Drives a four-field PIN screen through a PinView. setPinInputState stores a PinInputState and
 * branches to the wrong-PIN, blocked, required or configuration-error handler, and attachView
 * replays the stored state onto a newly attached view. Two timers report back through this class:
 * RecallTimer's onTimeout opens entry when a PIN becomes due, and the block countdown's onTick and
 * onFinish show the remaining time and then reopen entry. Key handling and submitPin move focus
 * between fields and hand the complete PIN to the PinEntryListener, while pinAttemptsLeft, set by
 * the handlers, decides whether the OK key clears input.
 */
package youth.pin

import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.content.AmazonDeviceDetector
import app.content.LegalTextBuilder
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.util.CountDownTimerHelper
import d.e.coroutines.Logger
import net.appmodule.osnatelTV.R
import org.joda.time.Period
import org.joda.time.DateTime
import org.joda.time.format.PeriodFormatterBuilder
import java.util.concurrent.TimeUnit

class PinPresenter(
    private val pinRequiredTimer: RecallTimer,
    private val pinBlockedTimer: CountDownTimerHelper,
    private val stringProvider: LegalTextBuilder,
    private val amazonLibraryCheck: AmazonDeviceDetector
) : RecallTimer.TimerCallback, CountDownTimerHelper.TickListener {
    private var view: PinView? = null
    private var listener: PinEntryListener? = null

    /**
     * Copied from the last PinAttemptState, forced to 0 while blocked so the OK key is ignored,
     * and -1 after a reset or finished block.
     */
    private var pinAttemptsLeft = -1
    /**
     * Last state passed to setPinInputState; attachView replays it, and PinIdleState reaches no
     * handler.
     */
    private var pinInputState: PinInputState = PinIdleState

    /**
     * Output is hours and minutes with two digits each and seconds dropped, so 5400000 ms prints
     * "01:30". Hours do not roll over into days, so 25 hours prints "25:00". The formatter is made once: a builder's
     * separator, once made, would print again at each further toFormatter ("00:0303").
     */
    private val periodFormatterBuilder by lazy {
        PeriodFormatterBuilder()
            .minimumPrintedDigits(2)
            .printZeroAlways()
            .appendHours()
            .appendSeparator(":")
            .minimumPrintedDigits(2)
            .printZeroAlways()
            .appendMinutes()
            .toFormatter()
    }

    /**
     * Resets the fields and sets the default heading and hint; handleWrongPin may replace the body
     * text after this call.
     */
    private fun showPinEntryScreen() {
        view?.apply {
            resetPinViews()
            setPinBlockedViewsVisible(false)
            setPinInputFieldsVisible(true)
            setForgotPinViewVisible(true)
            setPinHeadingText(stringProvider.getString(R.string.pin_entry_title))
            setPinBodyText(stringProvider.getString(R.string.youth_pin_request_hint), false)
            showPinEntryViews()
            showPinScreen()
        }
    }

    /**
     * Java callers get a no-argument overload that re-applies the stored state.
     */
    @JvmOverloads
    fun setPinInputState(pinInputState: PinInputState = this.pinInputState) {
        this.pinInputState = pinInputState
        when (pinInputState) {
            is PinAttemptState -> handleWrongPin(pinInputState)
            is PinBlockedState -> handlePinBlocked(pinInputState)
            is PinRequiredState -> handlePinRequired(pinInputState)
            PinErrorState -> showConfigError()
            else -> Unit
        }
    }

    private fun resetPinScreen() {
        cancelPinTimers()
        view?.hidePinError()
    }

    /**
     * Seconds are dropped, so 59000 ms remaining prints "00:00" and 61000 ms prints "00:01".
     */
    private fun formatDuration(durationInMillis: Long): String =
        Period(durationInMillis).toString(periodFormatterBuilder)

    /**
     * Focuses the first empty field and yields false; e.g. with pin2 and pin4 empty, field 1 gets
     * focus. The let turns any focus branch into false, while else returns true from the function.
     */
    private fun isPinComplete(
        pin1: String,
        pin2: String,
        pin3: String,
        pin4: String
    ): Boolean {
        return when {
            pin1.isEmpty() -> view?.focusInputField(0)
            pin2.isEmpty() -> view?.focusInputField(1)
            pin3.isEmpty() -> view?.focusInputField(2)
            pin4.isEmpty() -> view?.focusInputField(3)
            else -> return true
        }.let { false }
    }

    /**
     * Joins in field order, so "1", "2", "3", "4" becomes "1234".
     */
    private fun notifyPinEntered(pin1: String, pin2: String, pin3: String, pin4: String) {
        listener?.onPinEntered(pin1 + pin2 + pin3 + pin4)
    }

    private fun showConfigError() {
        pinInputState = PinErrorState
        resetPinScreen()
        view?.showPinConfigError(stringProvider.getString(R.string.youth_pin_configuration_error))
    }

    /**
     * The remaining block time is measured against the current wall clock from createClock, not
     * against the state's own times.
     */
    private fun handlePinBlocked(pinBlockedState: PinBlockedState) {
        resetPinScreen()
        // Zero makes handleKeyEvent ignore the OK key until onFinish sets -1.
        pinAttemptsLeft = 0
        val blockedFor = pinBlockedState.blockedUntil - createClock().millis
        view?.apply {
            showPinBlockedViews()
            setPinInputFieldsVisible(false)
            setPinBlockedViewsVisible(true)
            setForgotPinViewVisible(false)
            setPinHeadingText(stringProvider.getString(R.string.youth_pin_blocked))
            setPinBodyText(
                stringProvider.getFormattedString(
                    R.string.youth_pin_blocked_hint,
                    formatDuration(
                        blockedFor
                    )
                ), false
            )

            hidePinInputFields()
            showPinScreen()
        }

        // The stored total is the divisor in onTick's progress, and the timer ticks every second
        // back into this presenter.
        pinBlockedTimer.setTotalTime(pinBlockedState.blockedAt)
        pinBlockedTimer.startTimer(blockedFor, DateUtils.SECOND_IN_MILLIS, this)
    }

    /**
     * The remaining-tries text appears only at 3 or fewer attempts left, e.g. 5 left keeps the
     * default hint. 2 adds a generic warning, 1 adds a plural warning, and other counts add none.
     */
    private fun handleWrongPin(pinAttemptState: PinAttemptState) {
        resetPinScreen()
        pinAttemptsLeft = pinAttemptState.attemptsLeft
        showPinEntryScreen()
        listener?.onPinInputCleared()

        if (pinAttemptsLeft > 3)
            return

        val pinRemainingAttemptsHint =
            stringProvider.getFormattedString(R.string.pin_entry_body_remaining_tries, pinAttemptsLeft)
        view?.setPinBodyText(pinRemainingAttemptsHint, true)

        when (pinAttemptsLeft) {
            2 -> view?.showPinWarning(stringProvider.getString(R.string.youth_pin_warning_after_first_wrong_pin_attempt))
            1 -> {
                view?.showPinWarning(
                    stringProvider.getQuantityString(
                        R.plurals.youth_pin_wrong_pin,
                        pinAttemptState.failedAttempts.takeUnless { it == 0 } ?: 10,
                        pinAttemptState.failedAttempts.takeUnless { it == 0 } ?: 10
                    )
                )
            }
        }
    }

    private fun handlePinRequired(pinRequiredState: PinRequiredState) {
        // Cancelled first so at most one required-PIN timeout is pending.
        pinRequiredTimer.cancel()
        // A negative deadline means nothing is scheduled.
        if (pinRequiredState.pinRequiredUntil < 0) return
        // E.g. pinRequiredUntil 10000 and currentTime 4000 give 6000 ms, logged as "6s".
        val millisUntilRequired = pinRequiredState.pinRequiredUntil - pinRequiredState.currentTime

        when {
            // A due PIN is shown as 0 failed and 3 left, so the remaining-tries hint appears. The
            // intent comes from the stored PinRequiredState, which stays stored, so re-attaching
            // takes this path again.
            millisUntilRequired <= 0 -> handleWrongPin(
                PinAttemptState(
                    0, 3,
                    pinInputState.intent!!
                )
            )
            else -> {
                pinRequiredTimer.schedule(millisUntilRequired, this)
                Logger.d(TAG, "Pin scheduled in ${TimeUnit.MILLISECONDS.toSeconds(millisUntilRequired)}s.")
            }
        }
    }

    private fun cancelPinTimers() {
        pinRequiredTimer.cancel()
        pinBlockedTimer.cancelTimer()
    }

    /**
     * The entry screen opens only while a view is attached.
     */
    override fun onTimeout() {
        if (view != null) {
            showPinEntryScreen()
            listener?.onPinInputCleared()
        }
    }

    /**
     * Setting -1 lets the OK key clear inputs again; the stored state is not changed here.
     */
    override fun onFinish() {
        if (view != null) {
            pinAttemptsLeft = -1
            showPinEntryScreen()
        }
    }

    override fun onTick(millisUntilFinished: Long) = view?.let {
        it.setPinBodyText(
            stringProvider.getFormattedString(
                R.string.youth_pin_blocked_hint,
                formatDuration(millisUntilFinished)
            ), false
        )
        // Progress is in thousandths of the total, e.g. 30000 of 60000 ms gives 500; the stored
        // total must be non-zero.
        it.setBlockedProgress((millisUntilFinished * 1000 / pinBlockedTimer.getTotalTime()).toInt())
    } ?: Unit

    fun attachView(view: PinView) {
        this.view = view
        setPinInputState(pinInputState)
        // Separate keyboard mode is used when AmazonDeviceDetector reports an Amazon device.
        this.view?.setPinInputMode(if (amazonLibraryCheck.amazonDevice) PinView.SEPARATE_KEYBOARD_MODE else PinView.NORMAL_KEYBOARD_MODE)
    }

    fun detachView() {
        view = null
    }

    /**
     * Its millis are taken as "now" in handlePinBlocked.
     */
    fun createClock() = DateTime()

    fun isViewShown() = view?.isShown() ?: false

    /**
     * Cancelling both timers stops callbacks from reopening the screen; the stored state stays.
     */
    fun hidePinScreen() {
        cancelPinTimers()
        view?.hidePinInputFields()
        view?.showPinKeyboard()
    }

    /**
     * Returns true when the key is consumed. The passed view must be an EditText or null, since
     * any other View makes the cast throw.
     */
    fun handleKeyEvent(view: View?, inputFieldIndex: Int, keyCode: Int, event: KeyEvent?): Boolean {
        return this.view?.let {
            // Reset input fields when OK button on remote is pressed.
            // Make sure it won't change anything after user blocked from entering a pin.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && pinAttemptsLeft != 0) {
                it.clearPinInputs()
                return@let true
            }

            val editText = view as EditText?
            if (editText?.hasFocus() == true &&
                keyCode == KeyEvent.KEYCODE_DEL &&
                event != null &&
                event.action == KeyEvent.ACTION_DOWN &&
                editText.text.toString().isEmpty()
            ) {
                // Deleting in an empty field moves the focus to the previous field.
                when (inputFieldIndex) {
                    // Field n moves focus to field n-1; field 0 has no previous field and leaves
                    // the key unconsumed.
                    1 -> it.focusInputField(0)
                    2 -> it.focusInputField(1)
                    3 -> it.focusInputField(2)
                    else -> return@let false
                }
                return@let true
            }
            false
        } ?: false
    }

    /**
     * Fields are hidden before the listener receives the PIN, and nothing is sent until all four
     * are filled.
     */
    fun submitPin(pin1: String, pin2: String, pin3: String, pin4: String) {
        if (isPinComplete(pin1, pin2, pin3, pin4)) {
            view?.hidePinInputFields()
            notifyPinEntered(pin1, pin2, pin3, pin4)
        }
    }

    /**
     * Clears the error and input only; the stored state and timers are untouched.
     */
    fun promptForPin() {
        view?.also {
            it.clearPinError()
            it.clearPinInputs()
        }
    }

    fun hideWarning() {
        view?.hidePinBlockedViews()
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            view?.hidePinInputFields()
        }
    }

    /**
     * Resets the presenters state.
     */
    fun resetPresenter() {
        // View and listener stay attached, so a later attachView replays PinIdleState and shows
        // nothing.
        pinBlockedTimer.cancelTimer()
        pinRequiredTimer.cancel()
        pinAttemptsLeft = -1
        pinInputState = PinIdleState
    }

    fun setPinListener(listener: PinEntryListener?) {
        this.listener = listener
    }

    companion object {
        private val TAG = PinPresenter::class.java.simpleName
    }
}
