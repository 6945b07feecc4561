/*
 * Renders one theme chip inside a lazy grid: invoke looks up the theme page at the given index in
 * items and draws a fixed-width, padded ChipCard with its title and images, cropped to fit. Clicks
 * go through a remembered ItemSelectAction that hands the page to onClick. Change bits for scope
 * and index decide whether the body runs again or the group is skipped.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.home.lanes.ThemePageViewData
import app.ui.theme3.ThemeLocals
import chips.ChipCard
import chips.ChipWidth

// Lambda for chip item rendering
class ChipItemContent(
    private val items: List<ThemePageViewData>,
    private val onClick: (ThemePageViewData) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 1–3 of changed hold the scope's state; when the caller left them at zero, the
        // composer is asked and adds 4 for changed or 2 for unchanged.
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Index works the same way in bits 4–6: 32 when changed, 16 when not.
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146 and the composer allows
        // skipping.
        if ((dirty and 731) != 146 || !composer.skipping) {
            // This throws if index is outside items; the grid that uses this lambda is sized to
            // the same list.
            val item = items[index]
            composer.startReplaceableGroup(1226523496)
            val modifier = Modifier.width(ChipWidth)
            val spacings = ThemeLocals.spacings
            val paddedModifier = modifier.padding(
                horizontal = composer.consume(spacings).x,
                vertical = composer.consume(spacings).y,
            )
            val title = item.title
            val contentScale = ContentScale.Crop
            composer.startReplaceableGroup(1147955445)
            // The callback is rebuilt only when onClick or the item changed, or when nothing was
            // stored yet, so otherwise ChipCard gets the same instance back.
            val invalid = composer.changed(onClick) or composer.changed(item)
            var onSelect = composer.rememberedValue()
            if (invalid || onSelect === Composer.Empty) {
                onSelect = ItemSelectAction(onClick, item)
                composer.updateRememberedValue(onSelect)
            }
            composer.endReplaceableGroup()
            ChipCard(
                paddedModifier,
                title,
                null,
                false,
                null,
                item.images,
                0.0f,
                contentScale,
                onSelect as () -> Unit,
                composer,
                12582912,
            )
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
