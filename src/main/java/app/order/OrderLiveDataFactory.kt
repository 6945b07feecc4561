/*
 * Starts a coroutine and posts its result into a LiveData of Resource. Unless skipLoading is set,
 * the LiveData first gets LoadingResource on the calling thread. The call then runs on
 * coroutineContext, which defaults to Dispatchers.Default, and launchAsResource delivers its
 * outcome. The same LiveData is returned at once, before the call finishes.
 */
package app.order

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lifecycle.observer.launchAsResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import kotlin.coroutines.CoroutineContext

internal object OrderLiveDataFactory {
    @JvmStatic
    fun <T> CoroutineScope.launchLiveData(
        coroutineContext: CoroutineContext = Dispatchers.Default,
        liveData: MutableLiveData<Resource<T>> = MutableLiveData(),
        skipLoading: Boolean = false,
        call: suspend () -> T
    ): MutableLiveData<Resource<T>> = liveData.apply {
        if (!skipLoading) {
            // Assigning value directly uses MutableLiveData.setValue, which must run on the main
            // thread.
            value = LoadingResource
        }
        launch(coroutineContext) { launchAsResource(call, liveData) }
    }
}
