/*
 * Generic view contract whose single required operation is clearing itself.
 */
package app.base

interface PlayerView<View> {

    fun clear()

}
