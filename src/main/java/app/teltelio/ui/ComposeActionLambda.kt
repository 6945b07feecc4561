/*
 * Branches on the index captured at construction; each branch casts its arguments to the types it
 * expects, so wrong argument types throw ClassCastException.
 */
package app.teltelio.ui

import android.os.RemoteException
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * Two-argument callbacks; [index] 0 draws the close icon button, any other value applies a map setting.
 */
internal class ComposeActionLambda(private val captured: Any?, private val index: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // Low bits of p2 equal to 2 mean nothing changed, so a skipping composer jumps
                // past the button instead of redrawing it.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    IconButton(captured as () -> Unit, null, false, null, null, TelteLioSingletons.closeIconContent, composer, 196608, 30)
                }
            }
            else -> {
                p1 as vd.e0_2
                val enabled = p2 as Boolean
                val settings = (captured as Ua.c_2).d()
                try {
                    (settings.a as Va.f_2).l4(enabled)
                } catch (e: RemoteException) {
                    // A RemoteException from the call is rethrown as the maps library's unchecked
                    // RuntimeRemoteException.
                    throw RuntimeRemoteException(e)
                }
            }
        }
        return Unit
    }
}
