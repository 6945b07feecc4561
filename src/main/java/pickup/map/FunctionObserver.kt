package pickup.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a kotlin function into a LiveData Observer. Two wrappers are equal when they wrap
 * equal functions.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Delegates every value, including null, to the wrapped function.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate() = function
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so removing a
     * fresh wrapper for the same function matches.
     */
    override fun equals(obj: Any?) =
        obj is Observer<*> && obj is FunctionAdapter &&
                functionDelegate == obj.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
