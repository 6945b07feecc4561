/*
 * Returns a row-scoped composable slot that renders the state's activate-button label as text,
 * resolved through resources() whenever it composes.
 */
package app.ui.components3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.cards.ViewState.CardsAvailable
import app.design.utils.resources

internal fun AppieButtonIcon(
    state: CardsAvailable
): @Composable RowScope.() -> Unit = {
    Text(
        text = state.activateButtonLabel.resolve(resources()),
    )
}
