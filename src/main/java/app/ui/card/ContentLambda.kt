/*
 * Holds a button state, a modifier and a click callback so that CardFooter can render a
 * DiscountButton through invoke(), with itemSpacing of start padding and a minimum width of 68dp.
 */
package app.ui.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.discount.ButtonState
import app.ui.discount.DiscountButton
import app.ui.theme3.LocalDimens

class ContentLambda(
    val modifier: Modifier,
    val content: ButtonState,
    val onDismiss: () -> Unit,
) {

    @Composable
    fun invoke() {
        val horizontalPadding = LocalDimens.current.itemSpacing
        DiscountButton(
            content,
            modifier.padding(start = horizontalPadding).widthIn(min = 68.dp),
            onDismiss,
        )
    }
}
