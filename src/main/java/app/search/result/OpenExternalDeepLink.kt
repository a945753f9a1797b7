/*
 * Action carrying one non-null deep-link string for a chosen result.
 */
package app.search.result

data class OpenExternalDeepLink(val deepLink: String) : SearchAction()
