/*
 * LiveData helpers for mediator sources and null-skipping observers.
 */
package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Block gets no emitted value, so it must read the sources itself.
 */
fun <T> MediatorLiveData<T>.observeSources(vararg sources: LiveData<*>, block: () -> Unit) =
    sources.forEach { source ->
        addSource(source) { block() }
    }

/**
 * Null emissions are dropped before reaching the observer.
 */
inline fun <T : Any> LiveData<T>.observe(owner: LifecycleOwner, noinline observer: (t: T) -> Unit): Unit =
    observe(owner) { if (it != null) observer(it) }
