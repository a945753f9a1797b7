package app.search.result

/**
 * Search result that carries an [id] string next to its search action.
 */
sealed class SearchResult(
    private val id: String,
    searchAction: SearchAction
) : SearchItem(searchAction) {
    constructor(searchAction: SearchAction) : this("", searchAction)
}
