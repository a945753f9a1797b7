/*
 * Dagger module that provides the Context given to its constructor.
 */
package worker.inject

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule(private val context: Context) {

    @Provides
    fun getContext() = context
}
