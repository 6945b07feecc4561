/*
 * Wraps each value in a new EventImpl; setValue requires main-thread calls.
 */
package app.lifecycle.observer

import androidx.lifecycle.MutableLiveData

class EventLiveData<T> : MutableLiveData<ResourceEventHandler<T>>() {
    fun postEvent(value: T) {
        setValue(EventImpl(value))
    }
}
