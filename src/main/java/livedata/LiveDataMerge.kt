package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap as lifecycleSwitchMap

/** A value that a screen sets and a merged state reads. */
open class MutableValueSource<T> : MutableLiveData<T>()

/** Passes each value of [source] on as a change of this merged state. */
fun MediatorLiveData<Any>.mergeWith(source: LiveData<*>) {
    addSource(source) { value = it ?: Unit }
}

/** Hands each value of [source] to [onChanged], then passes it on as a change of this merged state. */
fun <T> MediatorLiveData<Any>.addSourceTo(source: LiveData<T>, onChanged: (T) -> Unit) {
    addSource(source) {
        onChanged(it)
        value = it ?: Unit
    }
}

/** The state that [mapper] makes on each change of this merged state. */
fun <T> MediatorLiveData<Any>.combineState(mapper: () -> LiveData<T>): LiveData<T> = lifecycleSwitchMap { mapper() }

/** Asks for the data again. */
fun MutableLiveData<Boolean>.reload() {
    value = true
}
