/*
 * Declares LookupUtils, an empty class with no members or state.
 */
package app.download.lookup.util

class LookupUtils
