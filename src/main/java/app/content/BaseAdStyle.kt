package app.content

/**
 * Ad style identified by its serialized name.
 */
sealed class BaseAdStyle(val serialized: String)
