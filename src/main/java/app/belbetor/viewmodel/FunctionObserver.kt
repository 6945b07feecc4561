/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer whose identity is the wrapped
 * function.
 */
package app.belbetor.viewmodel

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    @PublishedApi internal val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(x: T) {
        function.invoke(x)
    }

    /**
     * The function this observer wraps.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality covers any Observer that is also a FunctionAdapter with an equal delegate. hashCode
     * uses the same delegate, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
