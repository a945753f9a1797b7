package app.hub

/**
 * Marks an Int that holds a hub type code (0 highlights, 1 recordings, 2 AVOD, 3 plain hub, 4 VOD), the codes Hub.create maps.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class HubType
