package app.recipe.builder

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Single LazyColumn item that shows the given content.
 */
internal class ItemHeaderContent(
    private val content: @Composable () -> Unit,
) {
    /**
     * The item scope is accepted but not used; only the content is drawn.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        content()
    }
}
