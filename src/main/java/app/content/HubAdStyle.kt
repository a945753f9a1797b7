/*
 * Singleton ad style with the serialized name hub.
 */
package app.content

object HubAdStyle : BaseAdStyle("hub")
