/*
 * Adapts the native gesture recognizer API to a DefaultGestureRecognizer held as i_2.
 * setGestureListener puts the native listener in an h_2 wrapper obtained from proxyCache, then
 * passes that wrapper and the requested gesture set to the recognizer's a method.
 */
package app.camera.quirks

import com.belritra.datacapture.core.internal.module.ui.NativeGestureListener
import com.belritra.datacapture.core.internal.module.ui.NativeGestureRecognizer
import com.belritra.datacapture.core.internal.module.ui.NativeGestureType
import com.belritra.datacapture.core.internal.module.ui.h_2
import com.belritra.datacapture.core.internal.module.ui.i_2
import java.util.EnumSet
import Uf.ProxyCache

internal class GestureRecognizerImpl(
    gestureRecognizer: DefaultGestureRecognizer,
    private val proxyCache: ProxyCache
) : NativeGestureRecognizer() {

    /**
     * The DefaultGestureRecognizer argument is stored as i_2, so it must be a subtype of i_2 for
     * this to compile.
     */
    private val gestureRecognizer: i_2 = gestureRecognizer

    override fun setGestureListener(
        listener: NativeGestureListener,
        gestures: EnumSet<NativeGestureType>
    ) {
        gestureRecognizer.a(
            proxyCache.getOrCreate<h_2>(NativeGestureListener::class, listener) {
                h_2(listener)
            },
            gestures
        )
    }
}
