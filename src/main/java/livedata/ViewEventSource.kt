package livedata

import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet

/** Hands each value set on it to the observers added at that time; a value set with none added is dropped. */
class ViewEventSource<T> {
    private val observers = CopyOnWriteArraySet<Observer<in T>>()

    var value: T? = null
        set(value) {
            field = value
            if (value != null) observers.forEach { it.onChanged(value) }
        }

    fun addObserver(observer: Observer<in T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }
}
