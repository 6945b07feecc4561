/*
 * Turns an OutcomeReceiver callback into a resume of a coroutine continuation, with success for
 * onResult and failure for onError. The inherited AtomicBoolean starts false and flips once
 * through compareAndSet, so only the first callback resumes the continuation and later ones are
 * ignored.
 */
package app.bundle2

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: CancellableContinuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

  override fun onError(e: E) {
    if (compareAndSet(false, true)) {
      continuation.resumeWith(Result.failure(e))
    }
  }

  override fun onResult(r: R) {
    if (compareAndSet(false, true)) {
      continuation.resumeWith(Result.success(r))
    }
  }

  override fun toString(): String {
    return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
  }
}
