package app.hub.teaser.model

/**
 * No badge at all: neither ribbon nor lock.
 */
object EmptyItem : HubItem()
