/*
 * Display contract the presenter drives: heading and body text, visibility of the entry, blocked
 * and forgot-PIN views, focus among fields 0 to 3, block progress and keyboard mode.
 */
package youth.pin

interface PinView {
    fun setPinHeadingText(message: String)

    fun setPinBodyText(message: String, error: Boolean)

    fun setPinBlockedViewsVisible(visible: Boolean)

    fun hidePinBlockedViews()

    fun setPinInputFieldsVisible(visible: Boolean)

    fun hidePinInputFields()

    fun clearPinInputs()

    fun setForgotPinViewVisible(visible: Boolean)

    fun showPinBlockedViews()

    fun showPinEntryViews()

    fun focusInputField(inputFieldIndex: Int)

    fun showPinScreen()

    fun showPinConfigError(configurationError: String)

    fun resetPinViews()

    fun setBlockedProgress(progress: Int)

    fun setPinInputMode(pinMode: Int)

    fun showPinWarning(warningMessage: String)

    fun showPinKeyboard()

    fun hidePinError()

    fun isShown(): Boolean

    fun clearPinError()

    companion object {
        // Codes passed to setPinInputMode, with 2 chosen on Amazon devices.
        const val NORMAL_KEYBOARD_MODE = 1
        const val SEPARATE_KEYBOARD_MODE = 2
    }
}
