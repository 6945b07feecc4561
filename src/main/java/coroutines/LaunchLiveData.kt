package coroutines

import androidx.lifecycle.MutableLiveData
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [launch] in this scope and hands the resource it returns to [liveData]; a thrown exception
 * becomes an [ErrorResource], a null result leaves the value as it is. With [isShowLoading] the
 * live data shows loading first.
 */
fun <T> CoroutineScope.launchLiveData(
    liveData: MutableLiveData<Resource<T>>,
    isShowLoading: Boolean = false,
    launch: suspend () -> Resource<T>?,
): Job {
    if (isShowLoading) {
        liveData.value = LoadingResource
    }
    return this.launch {
        val result = try {
            launch()
        } catch (error: Exception) {
            ErrorResource(error)
        }
        result?.let { liveData.postValue(it) }
    }
}
