/*
 * Draws the loaded state's create-list guide as an animated, full-width grid item, inset by the
 * theme's spacing d with zero for the third inset.
 */
package favorites.overview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

private class PaddedItemContent(
    private val loaded: CreateListState.Content,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller set neither bit 2 nor bit 4 for item, the composer is asked: 4 if it
        // changed, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        // The body is skipped only when bits 1, 2 and 16 read exactly 2 and 16 and the composer is
        // skipping. For example, dirty=2 gives 2 and 19 = 2, so the body runs.
        if ((dirty and 19) != 18 || !composer.skipping) {
            val createListGuide = loaded.createListGuide
            val modifier = item.animateItem(Modifier.fillMaxWidth())
            val d = ThemeLocals.theme.current.spacing.d
            CreateListGuide(
                createListGuide,
                modifier.layout(PaddedLayoutModifier(d, d, 0.dp, d)),
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
