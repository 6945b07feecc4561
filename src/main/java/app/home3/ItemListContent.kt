package app.home3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.utils.pxToDp as rememberIntToDp
import app.home2.HomeEventListener
import app.home2.HomeState
import app.screen.ScreenCallbacks
import i0.c1_2

/**
 * Fills a lazy list with the items of all groups, flattened in group order.
 */
private class ItemListContent (
    private val showHeader: Boolean,
    private val groups: List<HomeState.Content>,
    private val countState: State<Int>,
    private val callbacks: ScreenCallbacks,
    private val eventListener: HomeEventListener,
    private val engagementState: MutableState<EngagementState>,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        // Without a header, a spacer of countState height keeps the first item clear; skipped when
        // the height is zero.
        if (!showHeader && countState.value > 0) {
            scope.item {
                Spacer(
                    modifier = c1_2.b(Modifier)
                        .height(rememberIntToDp(countState.value))
                )
            }
        }
        val contents = mutableListOf<HomeContent>()
        groups.forEach { group ->
            contents.addAll(group.viewData)
        }

        // Index counts across all groups, not per group.
        contents.forEachIndexed { index, content ->
            scope.item {
                val topPadding = rememberIntToDp(countState.value)
                // Remembered so each item keeps the same callback instance across recompositions.
                val onEngagementChange = remember {
                    { state: EngagementState -> engagementState.value = state }
                }
                renderHomeItem(null, content, index, callbacks, topPadding, onEngagementChange, eventListener)
            }
        }

    }

}
