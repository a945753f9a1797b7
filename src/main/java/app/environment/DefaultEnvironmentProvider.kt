/*
 * Supplies an Environment2 through EnvironmentProvider using the same comparison chain as the
 * alternate provider.
 */
package app.environment

class DefaultEnvironmentProvider: EnvironmentProvider{
    override fun getEnvironment(): Environment2 {
        // Each test compares an enum constant's name with the text of PRODUCTION.value ignoring
        // case; if none matches, PRODUCTION is returned.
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
