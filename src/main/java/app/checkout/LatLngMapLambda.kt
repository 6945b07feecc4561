/*
 * The kind picks a fixed action: 0 marks a semantics receiver as a heading, 1 and 2 return Unit,
 * and any other kind wraps a LatLng in a new MarkerState.
 */
package app.checkout

import androidx.compose.ui.semantics.heading
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState

class LatLngMapLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).heading()
                Unit
            }
            1 -> Unit
            2 -> Unit
            else -> MarkerState(p1 as LatLng)
        }
    }
}
