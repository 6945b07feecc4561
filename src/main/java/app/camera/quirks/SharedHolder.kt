package app.camera.quirks

import Fh.LazyFactory
import com.belritra.datacapture.core.internal.sdk.data.a_2

internal object SharedHolder {
    /**
     * The State is built on first access through SharedStateFactory.
     */
    val sharedInstance = LazyFactory.create(SharedStateFactory)
    val sharedChannel = a_2(ReadyNotifier, StopNotifier)
}
