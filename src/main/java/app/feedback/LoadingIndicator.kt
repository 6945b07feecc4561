/*
 * Wraps the shared loading-indicator lambda from LoadingIndicatorHolder in a Surface that fills
 * the space the caller's modifier allows.
 */
package app.feedback

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    Surface(modifier = modifier.fillMaxSize(), content = LoadingIndicatorHolder.loadingIndicator)
}
