package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Observes each of [sources] through this mediator with one callback: a new value of any source
 * runs [onChanged] with that value.
 */
fun <T> MediatorLiveData<T>.addSources(vararg sources: LiveData<*>, onChanged: (Any?) -> Unit) {
    sources.forEach { source -> addSource(source) { value -> onChanged(value) } }
}
