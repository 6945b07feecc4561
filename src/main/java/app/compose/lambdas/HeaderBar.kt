/*
 * Composes a lane of theme pages: a Column with the lane title in the theme's large body style,
 * then a fixed-height, two-row LazyHorizontalGrid. Its content comes from LazyListBuilder with
 * kind 0, which adds one chip per theme page. That content is remembered and rebuilt only when
 * data or onClick changes. At the end, a HeaderBarRestart with the same arguments is registered so
 * the function can run again by itself.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.home.lanes.ThemePageViewData
import app.home.lanes.ThemePagesLaneViewData
import app.ui.theme3.ThemeLocals
import chips.ChipGridHeight

// Lane title followed by a two-row horizontal grid of theme chips
fun HeaderBar(
    data: ThemePagesLaneViewData,
    onClick: (ThemePageViewData) -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.startRestartGroup(-1557155021)
    var dirty = changed
    // Each parameter has its own slot of change bits. When the caller left a slot at zero, the
    // composer is asked, giving 4, 32 or 256 for changed and 2, 16 or 128 for unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(data)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 256 else 128)
    }
    // Example: data 2, onClick 16 and modifier 128 sum to 146, and 146 and 0x93 is 146, so the
    // body is skipped when skipping is on; any changed parameter, or a set bit 0, breaks the
    // match.
    if ((dirty and 0x93) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        Column(modifier = modifier.fillMaxWidth().wrapContentHeight(), composer = restartComposer) {
            val style = restartComposer.consume(ThemeLocals.typography).bodyLarge
            val spacings = ThemeLocals.spacings
            Text(
                text = data.title,
                modifier = Modifier.padding(
                    horizontal = restartComposer.consume(spacings).x,
                    vertical = restartComposer.consume(spacings).textY,
                ),
                style = style,
                composer = restartComposer,
            )
            val rows = GridCells.Fixed(2)
            val gridModifier = Modifier.height(ChipGridHeight)
            restartComposer.startReplaceableGroup(737821673)
            // This is true when onClick's bits equal 32 or data's bits equal 4, that is, when
            // either one changed.
            val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
            var content = restartComposer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = LazyListBuilder(0, data, onClick)
                restartComposer.updateRememberedValue(content)
            }
            restartComposer.endReplaceableGroup()
            LazyHorizontalGrid(
                rows = rows,
                modifier = gridModifier,
                content = content as LazyGridScope.() -> Unit,
                composer = restartComposer,
            )
        }
    }
    restartComposer.endRestartGroup()?.updateScope(HeaderBarRestart(data, onClick, modifier, changed))
}
