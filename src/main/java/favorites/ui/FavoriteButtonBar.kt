/*
 * Wraps the done-state button content in a text button that forwards its click unchanged to the
 * caller.
 */
package favorites.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun FavoriteButtonBar(
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
    ) {
        MarketKitButtonContent(
            state = ButtonState.DoneState,
        )
    }
}
