package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Runs [onChanged] with the next value of this LiveData (or its current one), then stops observing. */
fun LiveData<*>.observeOnce(onChanged: (Any?) -> Unit) {
    val liveData = this
    observeForever(object : Observer<Any?> {
        override fun onChanged(value: Any?) {
            liveData.removeObserver(this)
            onChanged(value)
        }
    })
}
