/*
 * When revealed, copies the current animated offset into mutable state. Otherwise it leaves that
 * state unchanged.
 */
package app.scratch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

private fun ScratchSurfaceResetEffect(
    revealed: Boolean,
    animatable: State<Offset>,
    state: MutableState<Offset>
) {
    if (!revealed) return

    // The value is read once here. Later changes to the animated state show up only when this runs
    // again.
    state.value =
        Offset(
            animatable.value.x,
            animatable.value.y
        )
}
