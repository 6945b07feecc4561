/*
 * Coroutine that always reports itself as scoped and forwards its completion to a wrapped
 * continuation. Each result is passed through toState first. A direct resume calls the delegate's
 * resumeWith. A dispatched resume goes to the intercepted delegate through a cancellable resume.
 */
package app.util6

import app.coroutine.CoroutineImplBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

internal open class DelegatingCoroutine<in T> constructor(
    delegate: Continuation<T>,
    context: CoroutineContext
) : CoroutineImplBase<T>(context, active = true, parentHandle = true),
    CallerFrame {
    public val delegate: Continuation<T> = delegate

    final override fun isScoped(): Boolean = true

    public override fun resumeDelegateDispatched(response: Any?) {

        // The continuation is intercepted first so the result resumes through its interceptor.
        CardListItemContent.resumeCancellable(delegate.intercepted(), toState(response), null)
    }

    public override val callerFrame: CallerFrame?
        get() = delegate as? CallerFrame

    public override fun resumeDelegate(state: Any?) {
        delegate.resumeWith(toState(state))
    }
}
