package app.bonus4

import androidx.compose.runtime.Composable

object BonusPreviews {
    // Shared composable content showing the overview screen without state
    val content: @Composable () -> Unit = {
        BonusPreviewContent()
    }
}
