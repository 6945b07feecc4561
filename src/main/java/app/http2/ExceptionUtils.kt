package app.http2

import java.util.concurrent.CancellationException

/**
 * Returns the first throwable in the cause chain that is not a [CancellationException],
 * or this throwable if there is none or the chain loops.
 */
fun Throwable.unwrapCancellationException(): Throwable {
    var rc = this
    while (rc is CancellationException) {
        // A cause that points to itself would loop forever.
        if (rc == rc.cause) return this
        // The chain ends in cancellation, so the original is returned.
        rc = rc.cause ?: return this
    }
    return rc
}
