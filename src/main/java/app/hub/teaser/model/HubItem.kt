package app.hub.teaser.model

/**
 * Badge of a VOD movie teaser: NoBadge (locked), Ribbon (a text) or EmptyItem (none).
 */
sealed class HubItem
