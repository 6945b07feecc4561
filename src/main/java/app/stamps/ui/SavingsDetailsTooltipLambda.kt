package app.stamps.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Pointer input block that dismisses the tooltip on any tap.
fun dismissOnTap(onDismiss: () -> Unit): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = { onDismiss() })
}
