package dk0

import androidx.lifecycle.MutableLiveData

/** Gives a loading flag its first value: nothing is loading yet. */
fun initialize(flag: MutableLiveData<Boolean>) {
    flag.value = false
}
