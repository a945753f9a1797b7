/*
 * Singleton HubItem; being an object, every reference is the same instance.
 */
package app.hub.teaser.model

object NoBadge : HubItem()
