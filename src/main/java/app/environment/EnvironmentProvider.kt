/*
 * Contract for supplying the current Environment2; the default and alternate providers implement
 * it.
 */
package app.environment

interface EnvironmentProvider {
    fun getEnvironment(): Environment2
}
