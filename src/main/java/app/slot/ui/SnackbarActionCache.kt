package app.slot.ui

import androidx.compose.runtime.Composable

/**
 * Holds one empty composable lambda that can be referenced as a single shared value.
 */
internal object SnackbarActionCache {
    val actionLambda = @Composable {}
}
