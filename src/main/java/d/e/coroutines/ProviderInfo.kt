package d.e.coroutines

/**
 * Retrieves the provider information
 */
interface ProviderInfo {

    /**
     * A property, unlike name and code, which are exposed through getter functions.
     */
    val isAvailable: Boolean

    /**
     * Getting the name of the provider
     */
    val name: String

    /**
     * Provide the provider code
     */
    val code: Int
}
