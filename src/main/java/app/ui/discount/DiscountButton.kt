/*
 * Renders a small discount-styled button by translating the local ButtonState into the shared
 * button component's label and state, passing the modifier and click callback through unchanged.
 */
package app.ui.discount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button2.ButtonState as AppButtonState
import app.button2.ButtonSize
import app.button2.ButtonStyle
import app.button2.button
import app.design.utils.resources

@Composable
internal fun DiscountButton(
    state: ButtonState,
    modifier: Modifier,
    onClick: () -> Unit
) {
                // Loading has no text and gets an empty label; the other states resolve their
                // UiText against the current resources.
                val text = when (state) {
        is ButtonState.Enabled -> state.text.resolve(resources())
        is ButtonState.Disabled -> state.text.resolve(resources())
        is ButtonState.Loading -> ""
    }
    // Maps one-to-one onto the shared component's state type, imported as AppButtonState to avoid
    // a name clash.
    val enabledState = when (state) {
        is ButtonState.Enabled -> AppButtonState.Enabled
        is ButtonState.Disabled -> AppButtonState.Disabled
        is ButtonState.Loading -> AppButtonState.Loading
                            }
    button(
        label = text,
        modifier = modifier,
        size = ButtonSize.Small,
        style = ButtonStyle.Discount,
        state = enabledState,
        onClick = onClick
                        )
}
