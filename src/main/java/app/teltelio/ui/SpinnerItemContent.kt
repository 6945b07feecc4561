/*
 * Shows showDateMessage with the given modifier, and RecipeListContent uses it while view data is
 * loading.
 */
package app.teltelio.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.ui.components.showDateMessage

class SpinnerItemContent(val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        showDateMessage(modifier = modifier)
    }
}
