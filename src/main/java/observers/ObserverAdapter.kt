package observers

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function]. */
class ObserverAdapter<T>(private val kind: Int, private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
