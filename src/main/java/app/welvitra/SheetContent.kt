package app.welvitra

import androidx.compose.runtime.Composable

/**
 * Sheet bodies are either the stock title and subtitle form or a caller-supplied composable.
 */
sealed interface SheetContent {
    data class Default(val title: Text? = null, val subtitle: Text? = null) : SheetContent
    data class Custom(val content: @Composable () -> Unit) : SheetContent
}
