package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each set value only once and to a single observer.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val valueSet = AtomicBoolean(false)

    /**
     * A second observer is rejected while one is active and logs a warning only.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
            return
        }
        super.observe(owner) { t: T ->
            if (valueSet.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        // The flag is set before dispatch so the wrapped observer sees it. postValue also ends up
        // here on the main thread.
        valueSet.set(true)
        super.setValue(t)
    }

    /** Sets the event (on the main thread). */
    fun emit(t: T) {
        value = t
    }

}
