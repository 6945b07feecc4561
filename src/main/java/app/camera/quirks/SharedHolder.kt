/*
 * Holds the lazily built shared State and an a_2 built from both notifiers.
 */
package app.camera.quirks

import com.belritra.datacapture.core.internal.sdk.data.a_2

internal object SharedHolder {
    val sharedInstance = lazy(SharedStateFactory)
    val sharedChannel = a_2(ReadyNotifier, StopNotifier)
}
