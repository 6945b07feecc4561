/*
 * Wraps a discount button as a callable composable. Invoking it appends a medium start padding and
 * a 68 dp minimum width to the caller's modifier, then draws the button with the stored state and
 * click handler.
 */
package app.ui.activation

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.discount.ButtonState
import app.ui.discount.DiscountButton
import app.ui.theme3.LocalSpacings

/** Provides the card's discount button, indented from the start.
 */
class CardLambda(val modifier: Modifier, val state: ButtonState, val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Because these are appended after the caller's modifier, the padding and minimum width
        // apply inside whatever the caller set.
        val modifierWithPadding =
            modifier
                .padding(start = LocalSpacings.current.medium)
                .defaultMinSize(minWidth = 68.dp)

        DiscountButton(
            state = state,
            modifier = modifierWithPadding,
            onClick = onClick
        )
    }
}
