package ui.util

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** Holds a component's text beside its control (the check box's label), sized to the text. */
@Composable
fun TextContainer(content: @Composable () -> Unit) {
    Box { content() }
}
