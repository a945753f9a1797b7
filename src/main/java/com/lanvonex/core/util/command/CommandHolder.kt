package com.lanvonex.core.util.command

/**
 * Simple reference holder that is able to hold one [Command] object.
 */
class CommandHolder(private val command: Command) {
    /**
     * Marker interface with no members. The holder keeps one instance of it.
     */
    interface Command
}
