/*
 * Singleton action with no data, so every result that uses it shares one instance.
 */
package app.search.result

object NoAction : SearchAction()
