/*
 * Wraps DiscountButton in a class whose invoke() renders it with the caller's modifier, state and
 * click handler.
 */
package app.ui.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.discount.ButtonState
import app.ui.discount.DiscountButton
import app.ui.theme3.LocalSpacings

class CardSlotLambda(
    private val modifier: Modifier,
    private val item: ButtonState,
    private val onClick: () -> Unit
) {
    @Composable
    fun invoke() {
        // Medium start padding and a 68 dp minimum width are chained after the caller's modifier.
        DiscountButton(
            state = item,
            modifier = modifier
                .padding(start = LocalSpacings.current.medium)
                .widthIn(min = 68.dp),
            onClick = onClick
        )
    }
}
