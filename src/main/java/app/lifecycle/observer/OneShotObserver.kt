package app.lifecycle.observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Removes itself from [liveData] as soon as [predicate] accepts a value.
 */
class OneShotObserver(
    private val predicate: (Any?) -> Boolean,
    private val liveData: LiveData<Any?>
) : Observer<Any?> {
    /**
     * Every value is passed to predicate, including null; the observer stays attached until
     * predicate returns true.
     */
    override fun onChanged(it: Any?) {
        if (predicate(it)) {
            liveData.removeObserver(this)
        }
    }
}
