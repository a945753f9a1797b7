/*
 * Supplies an Environment2 through EnvironmentProvider by testing a fixed chain of enum
 * comparisons.
 */
package app.environment

class AlternateEnvironmentProvider  : EnvironmentProvider {
    override fun getEnvironment(): Environment2 {
        // Each branch compares a constant's name, as toString gives it, with PRODUCTION's value
        // ignoring case; the first match wins, and PRODUCTION is the fallback.
        return if (Environment2.QA.toString().equals(Environment2.PRODUCTION.value, ignoreCase = true)) {
            Environment2.QA
        } else if (Environment2.STAGING.toString().equals(Environment2.PRODUCTION.value, ignoreCase = true)){
            Environment2.STAGING
        }else if (Environment2.SANDBOX.toString().equals(Environment2.PRODUCTION.value, ignoreCase = true)){
            Environment2.SANDBOX
        }else {
            Environment2.PRODUCTION
        }
    }

}
