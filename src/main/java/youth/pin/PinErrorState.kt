/*
 * Stateless marker that makes the presenter show the configuration error.
 */
package youth.pin

object PinErrorState : PinInputState()
