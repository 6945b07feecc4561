/*
 * Holds the lazy-list item slot that shows ConnectedCardsHeader, used when there are no cards.
 */
package app.ui.components3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ItemContents {
    val itemContent: @Composable LazyItemScope.() -> Unit = { ConnectedCardsHeader() }
}
