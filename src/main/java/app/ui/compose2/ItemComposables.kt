/*
 * Holds a LazyItemScope composable that renders SectionHeader as one lazy-list item.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ItemComposables {

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader()
    }
}
