/*
 * Collects the Facebook, Google and One Tap request codes into a list and turns it into a
 * membership predicate. It also creates the PublishSubject<SsoEvent> that carries activity
 * results.
 */
package app.sso.di

import androidx.core.util.Predicate
import com.lanvonex.ssomanager.provider.SsoEvent
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named

@Module
class RequestCodeModule {

    /**
     * Example: with Facebook disabled the list is [0, 54648, 10516].
     */
    @Provides
    fun requestCodes(
        @Named("facebookRequestCode") facebookRequestCode: Int,
        @Named("googleRequestCode") googleRequestCode: Int,
        @Named("googleOneTapRequestCode") googleOneTapRequestCode: Int
    ): List<Int> = listOf(
        facebookRequestCode,
        googleRequestCode,
        googleOneTapRequestCode
    )

    /**
     * SsoManager.onActivityResult uses this test to decide which results to forward.
     */
    @Provides
    fun createPredicate(
        listOfRequestCode: List<Int>
    ): Predicate<Int> {
        return object : Predicate<Int> {
            override fun test(integer: Int): Boolean {
                return listOfRequestCode.contains(integer)
            }
        }
    }

    @Provides
    fun createResultSubject(): PublishSubject<SsoEvent> {
        return PublishSubject.create()
    }
}
