/*
 * Log tag equal to the presenter's simple class name.
 */
package app.hub.page

val TAG: String = HubPagePresenter::class.java.simpleName
