/*
 * Holds a modifier, button state and click callback. Invoking it as a composable draws the button
 * with the same spacingSmall start padding and 68dp minimum width that CardLayout applies.
 */
package app.ui.activation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.discount.DiscountButton as ActionButton
import app.ui.discount.ButtonState as ButtonViewData
import app.ui.theme3.LocalDimens

/** Content that shows an action button with a start padding and a minimum width. */
class TerminalsApi(
    val modifier: Modifier,
    val button: ButtonViewData,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        val startPadding = LocalDimens.current.spacingSmall
        // The stored modifier comes first, then the padding and the minimum width are appended
        // after it.
        ActionButton(
            button,
            modifier
                .padding(start = startPadding)
                .widthIn(min = 68.dp),
            onClick,
        )
    }
}
