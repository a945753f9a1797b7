/*
 * Action that shows an upsell dialog with a title; cid may be null.
 */
package app.teaser.action

internal data class OpenUpsellDialog(val title:String,val cid:String?):
Action()
