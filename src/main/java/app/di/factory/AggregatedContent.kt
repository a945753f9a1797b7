package app.di.factory

import com.lanvonex.core.model.Term

// Base of content models that carry an availability state
sealed class AggregatedContent(open val availability: Availability2) {

    /**
     * Sealed, so a when over availability covers these three cases.
     */
    sealed class Availability2 {

        // content is available to the user
        data class Available(val term: Term? = null) : Availability2()

        // user can purchase the content
        data class WithPurchase(val packageName:String) : Availability2()

        // content is not available to the user
        object Unavailable : Availability2()
    }
}
