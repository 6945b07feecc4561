/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * adapters around the same function therefore compare equal.
 */
package app.mylist.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(private val function: (T) -> Any) :
    Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        // Whatever the function returns is ignored.
        function.invoke(value)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
