/*
 * Hub item holding text; as a data class, two ribbons are equal when their texts match.
 */
package app.hub.teaser.model

data class Ribbon(val text: String) : HubItem()
