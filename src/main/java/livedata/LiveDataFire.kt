package livedata

import androidx.lifecycle.MutableLiveData

/** Raises a trigger (its observers start what it asks for, e.g. a reload); safe from any thread. */
fun MutableLiveData<Boolean>.fire() {
    postValue(true)
}
