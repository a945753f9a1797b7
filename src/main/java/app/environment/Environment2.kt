/*
 * Lists the deployment environments, each paired with a lowercase text value.
 */
package app.environment

enum class Environment2(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    QA("qa"),
    SANDBOX("sandbox")
}
