/*
 * Sealed root of result rows. Each subclass overrides searchAction and passes that same value to
 * this constructor.
 */
package app.search.result

sealed class SearchResult(open val searchAction: SearchAction)
