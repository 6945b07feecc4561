package app.mylist.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer]; equality follows the wrapped function.
 */
internal class LiveDataFunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when they wrap the same function, so removing with a new wrapper
     * still matches.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
