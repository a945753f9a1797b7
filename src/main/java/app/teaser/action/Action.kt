package app.teaser.action

/**
 * What a tap on a teaser (or one of its slots) asks for; each subclass carries its own data.
 */
sealed class Action
