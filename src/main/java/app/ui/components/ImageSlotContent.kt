/*
 * Bundles a scope value, a composable content lambda and a UiText supplier; calling the instance
 * runs content with both.
 */
package app.ui.components

import M1.a0_2
import androidx.compose.runtime.Composable
import app.label.text.UiText

class ImageSlotContent(
    val scope  : a0_2,
    val content: @Composable (a0_2, () -> UiText) -> Unit,
    val imageProvider: () -> UiText,
)  {
    @Composable
    operator fun invoke() {
        // The provider is passed uncalled, so content decides whether and when the text is read.
        content(scope, imageProvider)
    }
}
