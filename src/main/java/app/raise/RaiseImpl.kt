/*
 * Implements Raise by throwing an Arrow RaiseCancellationException tagged with this instance,
 * which valueOrRethrow matches by identity to recover the raised value. bind unwraps a Success or
 * raises the error of a Failure. An AtomicFlag guards the scope: when it is not enabled, raise
 * throws RaiseStateException instead.
 */
package app.raise

import arrow.core.raise.NoTrace
import arrow.core.raise.RaiseCancellationException
import arrow.core.raise.Traced
import app.flag.AtomicFlag

internal class RaiseImpl : Raise<Any?> {

    /**
     * Fixed at false, so raise always throws NoTrace.
     */
    private val traced: Boolean = false

    private val scope = AtomicFlag(enabled = true)

    @Throws(RaiseCancellationException::class)
    override fun raise(error: Any?): Nothing =
        if (scope.isEnabled()) {
            throw if (traced) Traced(error, this) else NoTrace(error, this)
        } else {
            throw RaiseStateException(
                    "'raise' or 'bind' was leaked outside of its context scope.\n" +
                            "Make sure all calls to 'raise' and 'bind' occur within the lifecycle of nullable { }, either { } or similar builders.\n" + "\n" +
                            "See Arrow documentation on 'Typed errors' for further information."
            )
        }

    override fun <A> bind(r: Result2<Any?, A>): A =
        when (r) {
            is Result2.Success -> r.value
            is Result2.Failure -> raise(r.error)
        }

    fun reset() {
        scope.state.getAndSet(0)
    }
}
