/*
 * Provides one lazily created Handler bound to the main looper.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    /**
     * The lazy uses no lock, so a race on first access can create two handlers.
     */
    val mainHandler =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            Handler(Looper.getMainLooper())
        }
}
