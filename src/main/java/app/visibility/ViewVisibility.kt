/*
 * Shows a view when the flag is true and otherwise sets it to GONE.
 */
package app.visibility

import android.view.View

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
