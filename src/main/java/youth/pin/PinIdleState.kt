/*
 * Stateless default state that the presenter takes no action for.
 */
package youth.pin

object PinIdleState : PinInputState()
