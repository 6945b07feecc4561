/*
 * Models sheet bodies as either optional title and subtitle text, or arbitrary composable content.
 */
package app.welvitra

import androidx.compose.runtime.Composable
import app.label.text.UiText

sealed interface SheetContent {
    data class Default(val title: UiText? = null, val subtitle: UiText? = null) : SheetContent
    data class Custom(val content: @Composable () -> Unit) : SheetContent
}
