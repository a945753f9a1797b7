/*
 * Declares CacheTag, a marker interface with no members.
 */
package app.download.lookup.empty

interface CacheTag
