/*
 * Keeps composable lambdas as properties of one object, so each is built once and every caller
 * reuses the same instance; two draw nothing and one draws a back arrow.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object ComposableLambdas {
    val ScopedContentLambda: @Composable RowScope.() -> Unit = {}
    val EmptyContentLambda: @Composable () -> Unit = {}
    /**
     * The arrow flips in right-to-left layouts; with no description, whatever wraps it must supply
     * one for screen readers.
     */
    val IconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    // Built but not referenced from anywhere.
    private val TitleTextLambda: @Composable () -> Unit = {
        Text(text = "Example Store")
    }

    // Built but not referenced from anywhere.
    private val DismissButtonLambda: @Composable () -> Unit = {
        IconButton(
            content = IconLambda,
            onClick = {},
        )
    }
}
