/*
 * Sealed root of all result actions, so a when over them can be exhaustive.
 */
package app.search.result

sealed class SearchAction
