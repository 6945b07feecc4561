package livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData for one-off events: each value set reaches an observer once, and an observer
 * that subscribes again later (after a configuration change) does not get it a second time.
 */
open class MutableEventFlow<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sets the event from the main thread, or posts it from another. */
    fun post(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** Sends the event to the observers (the main thread's setter). */
    fun emit(value: T) {
        setValue(value)
    }

    /** Sets the event (the main thread's setter). */
    fun o(value: T) {
        setValue(value)
    }
}
