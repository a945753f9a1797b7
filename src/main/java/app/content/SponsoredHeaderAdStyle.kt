/*
 * Singleton ad style with the serialized name sponsored_header.
 */
package app.content

object SponsoredHeaderAdStyle : BaseAdStyle("sponsored_header")
