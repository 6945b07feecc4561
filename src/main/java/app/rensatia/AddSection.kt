package app.rensatia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Adds one item to [scope], drawn by the content that [section] makes (for app/account/ui's campaign overview list).
 */
fun addSection(scope: LazyListScope, section: () -> @Composable LazyItemScope.() -> Unit) {
    scope.item(content = section())
}
