/*
 * Shows the progress indicator stretched over all the space the caller's modifier leaves it.
 */
@file:JvmName("LoadingIndicatorKt")

package app.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ProgressIndicator

@Composable
fun LoadingIndicator(modifier: Modifier) {
    ProgressIndicator(modifier.fillMaxSize())
}
