package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged as lifecycleDistinctUntilChanged
import androidx.lifecycle.map as lifecycleMap
import androidx.lifecycle.switchMap as lifecycleSwitchMap

/** Observes [liveData] while [owner] is active. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = liveData.observe(owner, observer)

/** Observes the values for as long as [onChanged] returns true. */
fun <T> LiveData<T>.observe(onChanged: (T) -> Boolean) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (!onChanged(value)) removeObserver(this)
        }
    })
}

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> = lifecycleMap(transform)

fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>): LiveData<Y> = lifecycleSwitchMap(transform)

object LiveDataConverter {
    /** The values of [source] that differ from the one before. */
    fun <T> convert(source: LiveData<T>): LiveData<T> = source.lifecycleDistinctUntilChanged()
}
