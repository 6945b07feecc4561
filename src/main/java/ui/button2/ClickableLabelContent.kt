/*
 * Stores every argument of a Button call in one object, so the button can be passed around as a
 * value and then drawn by invoking the object inside composition.
 */
package ui.button2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ClickableLabelContent2(
    val label: String,
    val modifier: Modifier,
    val level: CardListItemContent,
    val size : ActionRowComposable,
    val colors: ButtonStyle,
    val textDecoration: LabelDecoration,
    val enabled : Boolean,
    val buttonContent: MutableInteractionSource,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Button(label, modifier, level, size, colors, textDecoration, enabled, buttonContent, onClick )
    }
}
