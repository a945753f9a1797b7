/*
 * A single shared OkReplayInterceptor instance.
 */
package net.lanvonex.interceptors

object Defaults : okreplay.OkReplayInterceptor()
