/*
 * Holds a no-op row-scoped composable, used as SlottedPromoCard's default slot.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyItemComposables {
    val emptyItemLambda: @Composable (RowScope.() -> Unit) = @Composable {}
}
