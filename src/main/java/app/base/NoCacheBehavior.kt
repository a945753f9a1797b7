/*
 * Resume outcome chosen when no last playable is cached.
 */
package app.base

object NoCacheBehavior : ResumeBehavior()
