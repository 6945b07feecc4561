package app.lifecycle.observer

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper function which wraps a suspend function block in a liveData and posts appropriate Resource.
 */
fun <T> CoroutineScope.launchAsResource(block: suspend () -> T, liveData: MutableLiveData<Resource<T>>) =
    launch {
        // Catching Exception also catches CancellationException, so a cancelled scope still posts
        // an ErrorResource. postValue makes this callable from any dispatcher.
        try {
            val content = block()
            liveData.postValue(ContentResource(content, false))
        } catch (error: Exception) {
            liveData.postValue(ErrorResource(error))
        }
    }
