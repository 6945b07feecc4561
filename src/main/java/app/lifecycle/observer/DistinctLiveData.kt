package app.lifecycle.observer

import androidx.lifecycle.MutableLiveData

/**
 * This liveData checks if values are identical to the current value. If so, it will not
 * notify it's observer.
 * Note: You have to use value.equals to qualify two different values as identical.
 */
class DistinctLiveData<T> : MutableLiveData<T>() {

    /**
     * Comparison uses equals, so an equal but distinct instance is dropped and observers are not
     * notified.
     */
    override fun setValue(newValue: T) {
        if (newValue != value) {
            super.setValue(newValue)
        }
    }
}
