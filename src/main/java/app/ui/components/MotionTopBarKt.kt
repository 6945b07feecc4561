/*
 * Builds a collapsing header in which a lazy list scrolls under a MotionLayout toolbar, with one
 * collapse fraction from 0 to 1 driving both. rememberCollapseState turns the scroll position of
 * the list state it is given into that fraction. When no drag is in progress, the fraction snaps
 * to fully open or fully collapsed, and changes are animated. MotionTopBar reads the fraction to
 * shift the list up by the collapsible height. It also uses the fraction to interpolate the
 * toolbar between its expanded and collapsed constraint sets.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import kotlin.math.roundToInt

@OptIn(ExperimentalMotionApi::class)
@Composable
fun MotionTopBar(
    modifier: Modifier,
    headerModifier: Modifier,
    fractionModifier: Modifier,
    state: CollapsibleToolbarState,
    listState: LazyListState,
    expandedConstraints: ConstraintSet,
    collapsedConstraints: ConstraintSet,
    contentPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
    toolbarContent: @Composable MotionLayoutScope.(progress: Float) -> Unit,
) {
    // Kept as a lambda so the offset block below reads the animated value during placement instead
    // of at composition.
    val progress = { state.collapsePercent.value }
    val density = LocalDensity.current
    val scrollHeight = state.toolbarScrollHeight
    // The offset multiplies this by the fraction. For example, 100 px at fraction 0.4 shifts the
    // list up by 40 px.
    val scrollHeightPx = remember(scrollHeight) { with(density) { scrollHeight.toPx() } }
    Box(modifier = modifier.fillMaxSize().semantics { }) {
        LazyColumn(
            // The list moves up together with the collapsing toolbar
            modifier = headerModifier
                .offset { IntOffset(0, -(scrollHeightPx * progress()).roundToInt()) }
                .semantics { },
            state = listState,
            contentPadding = contentPadding,
        ) {
            // This spacer reserves room under the expanded toolbar, and scrolling it away is what
            // rememberCollapseState measures.
            item { Spacer(Modifier.height(state.toolbarScrollHeight)) }
            content()
        }
        // Declared after the list inside the Box, so it draws on top of the list.
        MotionLayout(
            start = expandedConstraints,
            end = collapsedConstraints,
            progress = progress(),
            modifier = fractionModifier.fillMaxWidth().wrapContentHeight().semantics { },
        ) {
            toolbarContent(progress())
        }
    }
}

@Composable
fun rememberCollapseState(
    max: Dp,
    listState: LazyListState,
): CollapsibleToolbarState {
    val density = LocalDensity.current
    // The collapsible height in pixels is the upper bound for every offset below.
    val maxPx = remember(max, density) { with(density) { max.toPx() } }
    // True only while the user is actively dragging the list.
    val isDragged = listState.interactionSource.collectIsDraggedAsState()
    val scrollOffset = remember {
        derivedStateOf {
            // Once the leading spacer item has scrolled past, the toolbar counts as fully
            // collapsed. Otherwise the offset into the spacer is used, capped at maxPx. With maxPx
            // 100, an offset of 30 gives 30, and any later first item gives 100.
            if (listState.firstVisibleItemIndex > 0) {
                maxPx
            } else {
                listState.firstVisibleItemScrollOffset.toFloat().coerceAtMost(maxPx)
            }
        }
    }
    val collapseOffset = remember {
        derivedStateOf {
            // Snaps to the nearest end once the list is released
            if (isDragged.value) {
                // With maxPx 100, a released offset of 60 becomes 100, 40 becomes 0, and exactly
                // 50 also becomes 0.
                scrollOffset.value
            } else if (scrollOffset.value > maxPx / 2) {
                maxPx
            } else {
                0f
            }
        }
    }
    // Dividing by maxPx gives the fraction, so an offset of 30 of 100 px becomes 0.3.
    // animateFloatAsState eases the snap jumps instead of applying them at once.
    return CollapsibleToolbarState(
        max,
        animateFloatAsState((collapseOffset.value / maxPx).coerceIn(0.0f, 1.0f)),
    )
}
