/*
 * Shows the Nix footer banner pinned to the bottom-start of the enclosing Box, but only while the
 * screen state's `showNixBanner` flag is set. The banner is shifted down by `headerOffset` and
 * writes its root position into `bannerPosition` after each layout pass, so both states are shared
 * with the caller.
 */
package app.productscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import app.ui.components.NixFooter
import shop.ui.events.TaxonomyProductListScreenState
import kotlin.math.roundToInt

/**
 * Bottom banner content of the filter screen, shown when the banner is enabled.
 */
internal class FilterScreenContent(
    private val headerOffset: MutableFloatState,
    private val uiState: State<TaxonomyProductListScreenState>,
    private val bannerPosition: MutableState<Offset>,
    private val onNixFooterClick: () -> Unit,
) {
    /**
     * This is a `BoxScope` extension so that `align` is available, which means callers must invoke
     * it inside a Box, as `ProductFilterScreen` does through `with`.
     */
    @Composable
    fun BoxScope.Content() {
        if (uiState.value.showNixBanner) {
            // The lambda form of `offset` reads `headerOffset` during layout, so a change moves
            // the banner without recomposing it. The value is rounded to whole pixels, so 12.6f
            // becomes 13.
            val modify = Modifier
                .offset { IntOffset(0, headerOffset.floatValue.roundToInt()) }
                .align(Alignment.BottomStart)
                .onGloballyPositioned {
                    // Called after every layout with coordinates relative to the root; while the
                    // banner is hidden, the last stored position stays.
                    bannerPosition.value = it.positionInRoot()
                }
            NixFooter(
                modifier = modify,
                show = true,
                onNixFooterClick = onNixFooterClick,
            )
        }
    }
}
