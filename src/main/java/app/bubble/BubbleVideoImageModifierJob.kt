/*
 * Flags the bubble as pressed and records when the press began, then clears the flag on release or
 * cancellation.
 */
package app.bubble

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal suspend fun PressGestureScope.BubbleVideoImageModifierJob(
    isPlaying: MutableState<Boolean>,
    lastClicked: Ref.LongRef
) {
    isPlaying.value = true
    lastClicked.element = System.currentTimeMillis()
    tryAwaitRelease()
    isPlaying.value = false
}
