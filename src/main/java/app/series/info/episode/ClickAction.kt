/*
 * Root of the sealed set of actions an episode card can forward on click.
 */
package app.series.info.episode

sealed class ClickAction
