/*
 * Holds a suspended call of delegate.performRequest, keeping the pending request, a state label
 * and the last result, and on resume re-enters that method passing itself.
 */
package recipe.search

import app.search5.InternalSearchState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PerformRequestContinuation(
    private val delegate: RecipeSearchDelegate,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var request: InternalSearchState? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(data: Any?): Any? {
        result = data
        label = label or Int.MIN_VALUE
        return delegate.performRequest(null, this)
    }
}
