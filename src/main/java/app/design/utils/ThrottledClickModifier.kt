/*
 * Adds a clickable whose callback runs through ThrottledAction2, so taps closer together than
 * intervalMillis are dropped.
 */
package app.design.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.throttledClickModifier(
    intervalMillis: Long,
    onClick: () -> Unit,
) = composed {
    // Remembered within composed, so each modified element keeps its own timestamp across
    // recompositions.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Rebuilt on each composition, but throttling persists because the time lives in the
    // remembered state.
    val throttledOnClick = ThrottledAction2(intervalMillis, lastClickTime, onClick)

    clickable(
        onClick = { throttledOnClick() },
    )
}
