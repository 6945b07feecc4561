package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Adds every source to the mediator with one observer: any of them changing runs [onChanged] with the
 * new value of the source that changed.
 */
fun <T> MediatorLiveData<T>.addSources(vararg sources: LiveData<*>, onChanged: (Any?) -> Unit) {
    sources.forEach { source -> addSource(source) { value -> onChanged(value) } }
}
