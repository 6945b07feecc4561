/*
 * Marks cached data stale by triggering a shared flow, ignoring any call that arrives less than
 * 2000 ms after the last accepted one, timed by the injected clock.
 */
package app.cache

import app.util.flow.trigger
import java.time.Clock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import logging.Logger

class ValidityCache(private val clock: Clock) : ValiditySource, Invalidatable {
  private val mutableFlow = MutableSharedFlow<Unit>()
  override val validityFlow: SharedFlow<Unit> = mutableFlow
  /**
   * Starts at zero, so the first call passes the check for any clock reading of 2000 ms or more.
   */
  private var lastInvalidatedMillis = 0L
  override fun invalidate() {
    val now = clock.millis()
    // Invalidations within 2 seconds of the previous one are ignored.
    if (now < lastInvalidatedMillis + 2000) {
      return
    }
    lastInvalidatedMillis = now
    Logger.i("Data validity invalidated at $now")
    mutableFlow.trigger()
  }
}
