/*
 * Loads a hub page from Zapi and maps the response into a HubPageViewState. Loading starts from
 * the initial page id given to the constructor, and some failures are retried after a fixed wait.
 */
package app.hub

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.functions.BiFunction
import net.tortalix.ZapiErrorMapper
import java.util.concurrent.TimeUnit

class HubPageLoader(
    private val initialPageId: String,
    private val pageZapiDataSource: PageZapiDataSource,
    private val hubPageFactory: HubPageViewStateMapper,
    private val zapiExceptionFactory: ZapiErrorMapper,
) {

    /**
     * Makes request to Zapi and returns the interpreted Page.
     *
     * @return Interpreted Page.
     */
    fun loadHubPage(delaySeconds: Long = 3): Maybe<HubPageViewState> =
        loadPageWithRetry(initialPageId, delaySeconds)

    // Errors with code 3 are retried up to five times, waiting delaySeconds before each attempt.
    fun loadPageWithRetry(pageId: String, delaySeconds: Long = 3) =
        Maybe.defer {
            // Deferring the call makes each resubscription by retryWhen start a new fetchPage
            // request.
            pageZapiDataSource.fetchPage(pageId)
                .flatMapMaybe { Maybe.just(hubPageFactory.map(it)) }
        }
            .retryWhen { errors ->
                errors.zipWith(
                    Flowable.range(1, 5), BiFunction<Throwable, kotlin.Int, kotlin.Int> { error, number ->
                        val e = zapiExceptionFactory.toZapiException(error)
                        // Each failure is paired with the next number from 1 to 5. On failures 1
                        // to 4 with code 3, the stream waits delaySeconds and then resubscribes.
                        // The fifth failure is rethrown, so there are at most five attempts in
                        // total.
                        if (e.errorCode == 3 && number < 5) {
                            number
                        } else {
                            // Rethrows the original throwable, not the mapped exception, so any
                            // other code ends retrying at once.
                            throw error
                        }
                    }
                ).flatMap { Flowable.timer(delaySeconds, TimeUnit.SECONDS) }
            }
}
