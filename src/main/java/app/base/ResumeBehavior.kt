/*
 * Sealed root of the outcomes StreamResumeResolver can return.
 */
package app.base

sealed class ResumeBehavior
