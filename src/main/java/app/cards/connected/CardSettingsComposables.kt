/*
 * Holds one composable lambda that draws the debit card settings screen with a null modifier.
 */
package app.cards.connected

import androidx.compose.runtime.Composable
import app.ui.components3.DebitCardSettingsScreen

internal object CardSettingsComposables {

    val cardSettingsContent: @Composable () -> Unit = {
        DebitCardSettingsScreen(
            modifier = null,
        )
    }
}
