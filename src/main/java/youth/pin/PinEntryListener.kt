package youth.pin

/**
 * Both callbacks are skipped when no listener is set on the presenter.
 */
interface PinEntryListener {
    /**
     * @param pin concatenated pin.
     */
    fun onPinEntered(pin: String)
    fun onPinInputCleared()
}
