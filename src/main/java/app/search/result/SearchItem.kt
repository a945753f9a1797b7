package app.search.result

/**
 * Base of every search list entry: the action a tap on the entry triggers.
 */
abstract class SearchItem(open val searchAction: SearchAction)
