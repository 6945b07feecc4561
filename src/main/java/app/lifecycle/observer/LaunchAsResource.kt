package app.lifecycle.observer

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper function which wraps a suspend function block in a liveData and posts appropriate Resource.
 */
fun <T> CoroutineScope.launchAsResource(block: suspend () -> T, liveData: MutableLiveData<Resource<T>>) =
    launch {
        // A CancellationException is rethrown, so a cancelled scope posts nothing. postValue makes
        // this callable from any dispatcher.
        try {
            val content = block()
            liveData.postValue(ContentResource(content, false))
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            liveData.postValue(ErrorResource(error))
        }
    }
