/*
 * Forwards string and plural lookups to the given Resources.
 */
package app.content

import android.content.res.Resources

/**
 * Looks up strings from resources.
 */
class ResourceStrings(private val resources: Resources) {

    /**
     * The format arguments are spread into the platform call unchanged.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return resources.getQuantityString(id, quantity, *formatArgs)
    }

    fun getString(id: Int): String {
        return resources.getString(id)
    }

}
