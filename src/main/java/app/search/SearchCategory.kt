/*
 * Lists the content kinds a search can be restricted to through CategorySet.
 */
package app.search

enum class SearchCategory {
    CHANNELS,
    AVOD,
    PAST,
    LIVE,
    UPCOMING,
    RECORDINGS,
    VOD,
    EXTERNAL
}
