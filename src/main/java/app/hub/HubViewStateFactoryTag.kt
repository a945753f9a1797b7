package app.hub

/**
 * Holds the factory's simple class name for use within this module.
 */
internal val TAG: String = HubViewStateFactory::class.java.simpleName
