package app.content

import android.text.Html
import android.text.Spanned

/**
 * Converts HTML strings to spanned text.
 */
class HtmlFormatter {
    fun toSpanned(string: String): Spanned {
        // The one-argument form parses like FROM_HTML_MODE_LEGACY on newer platform versions.
        return Html.fromHtml(string)
    }
}
