package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** What a button draws inside its row; the caption, label and text variants implement it. */
interface ButtonContent {
    @Composable
    fun RowScope.invoke()
}
