/*
 * Bundles the arguments of Label so the label can be drawn by invoking the object.
 */
package ui.button2

import androidx.compose.runtime.Composable

class LabelButtonContent2(
    val label: String,
    val level: CardListItemContent,
    val size : ActionRowComposable,
    val textDecoration: LabelDecoration
) {
    @Composable
    operator fun invoke() {
        Label(label, level, size, textDecoration)
    }
}
