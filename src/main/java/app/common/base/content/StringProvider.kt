package app.common.base.content

/**
 * Resource strings as ProgramDateFormatter uses them (written from its calls).
 */
interface StringProvider {
    fun getString(id: Int): String
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String
    fun getFormattedString(id: Int, vararg formatArgs: Any): String
}
