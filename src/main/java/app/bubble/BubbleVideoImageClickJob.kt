package app.bubble

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

internal fun PointerInputScope.BubbleVideoImageClickJob(
    offset: Offset,
    lastClicked: Ref.LongRef,
    volume: Float,
    onNavigatePage: (Boolean) -> Unit
) {
    // A press held past the long-press timeout does not navigate
    if (System.currentTimeMillis() - lastClicked.element < viewConfiguration.longPressTimeoutMillis) {
        // The volume value acts as the split fraction: with width 1000 and 0.5, a tap at x 600
        // passes true, at x 400 false.
        onNavigatePage(offset.x > size.width * volume)
    }
}
