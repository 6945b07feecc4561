package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The window every titled dialog opens in: a full-width dialog holding [content] on a surface of
 * [shape]; back and outside taps call [onDismiss] only while [enabled].
 */
@Composable
internal fun BaseDialog(
    onDismiss: () -> Unit,
    shape: Shape,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = enabled,
            dismissOnClickOutside = enabled,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(shape = shape, content = content)
    }
}

/** The defaults of [Dialog]: no toolbar unless the caller gives one. */
internal object DialogDefaults {
    val toolbarContent: (@Composable RowScope.() -> Unit)? = null
}
