/*
 * Dispatches one callback on an integer kind. Kind 0 casts the payload to a TimePickerDialog,
 * shows it and returns a TimePickerDisposable wrapping it. Any other kind treats the argument as a
 * Context and the payload as an options factory, then builds a view, registers component callbacks
 * on the context and ties them to the view through its tag and an attach-state listener.
 */
package app.recipe.builder

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.gms.maps.GoogleMapOptions
import Ua.e_2
import vd.f0_2
import vd.l_2
import vd.m_2
import vd.X_2

/**
 * Shows the time picker dialog when kind is 0, otherwise creates the map view for the given context.
 */
internal class ComposeCallbackFactory(
    private val payload: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            // A wrong argument type throws ClassCastException here; the scope is not used past
            // this check.
            v as DisposableEffectScope
            val dialog = payload as TimePickerDialog
            dialog.show()
            TimePickerDisposable(dialog)
        }
        else -> {
            val context = v as Context
            @Suppress("UNCHECKED_CAST")
            val factory = payload as () -> GoogleMapOptions
            val mapView = e_2(context, factory())
            val compCallbacks = l_2(mapView)
            context.registerComponentCallbacks(compCallbacks)
            val stateHolder = X_2(mapView)
            mapView.tag = f0_2(compCallbacks, stateHolder)
            mapView.addOnAttachStateChangeListener(m_2(stateHolder))
            mapView
        }
    }
}
