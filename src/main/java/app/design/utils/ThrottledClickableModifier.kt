/*
 * Adds a clickable with caller-supplied interaction source, indication, enabled flag and label,
 * whose callback is a ThrottledAction built from the interval, a remembered timestamp and onClick.
 */
package app.design.utils

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.throttledClickable(
    intervalMillis: Long,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    label: String,
    onClick: () -> Unit,
) = composed {
    // Starts at 0 and is remembered per element, so the timestamp survives recomposition.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val throttledOnClick = ThrottledAction(intervalMillis, lastClickTime, onClick)

    // label is passed as the click label and role is null.
    clickable(interactionSource, indication, enabled, label, null, throttledOnClick)
}
