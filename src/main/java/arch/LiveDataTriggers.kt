package arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

/** Fires a trigger: its observers run again (each call sets the value, equal or not). */
fun MutableLiveData<Boolean>.trigger() {
    value = true
}

/** The live data of the latest value: follows [transform]'s live data of each new value, dropping the one before. */
fun <T, R> LiveData<T>.switchLatest(transform: (T) -> LiveData<R>): LiveData<R> = switchMap(transform)
