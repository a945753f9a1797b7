/*
 * Holds a fixed group of search categories given at construction and answers membership checks
 * through the in operator.
 */
package app.search

class CategorySet(private vararg val types: SearchCategory) {

    operator fun contains(type: SearchCategory): Boolean {
        return types.contains<SearchCategory?>(type)
    }

    companion object {
        val ALL = CategorySet(*SearchCategory.values())
    }
}
