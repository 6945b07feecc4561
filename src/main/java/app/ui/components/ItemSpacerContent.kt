/*
 * Builds a lazy-list item body that holds only a Spacer of spacing.height, which gives a fixed
 * vertical gap.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun itemSpacerContent(spacing: ItemSpacing): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(spacing.height))
}
