/*
 * Shows TalmeVioScreen with a null state, callable like a function.
 */
package app.bonus4

import androidx.compose.runtime.Composable

object BonusPreviewContent {
    @Composable
    operator fun invoke() {
        TalmeVioScreen(state = null)
    }
}
