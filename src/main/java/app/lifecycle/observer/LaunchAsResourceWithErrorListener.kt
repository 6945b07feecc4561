package app.lifecycle.observer

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper function which wraps a suspend function block in a liveData and posts appropriate Resource.
 */
fun <T> CoroutineScope.launchAsResourceWithErrorListener(block: suspend () -> T, liveData: MutableLiveData<Resource<T>>, errorListener: (Exception)->Unit) =
    launch {
        // Same flow as launchAsResource, but the listener runs after the error is posted, on the
        // coroutine's dispatcher, not the main thread.
        try {
            val content = block()
            liveData.postValue(ContentResource(content, false))
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            liveData.postValue(ErrorResource(error))
            // The listener runs only on failure, never after a successful post.
            errorListener.invoke(error)
        }
    }
