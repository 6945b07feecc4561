package bubbles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bubble.BubbleContent
import app.bubble.BubbleVideoImage
import app.bubble.showBubbleWithClose
import app.bubble2.BubbleViewData

/**
 * The bubbles' story pages: one page per bubble of the lane's collections, opened at the bubble the lane chose
 * (BubblesViewModel.selectedIndex, known once the bubbles are loaded). A page shows its collection's header (the
 * close icon closes the screen), the bubble's image and its text with the button that opens the bubble's recipe,
 * products or content page; a page shown for a second counts as an impression.
 */
@Composable
internal fun BubblesScreen(viewModel: BubblesViewModel) {
    val bubbles by viewModel.bubbles.collectAsStateWithLifecycle()
    val selectedIndex by viewModel.selectedIndex.collectAsStateWithLifecycle()
    val start = selectedIndex
    if (start == null || bubbles.isEmpty()) {
        Box(Modifier.fillMaxSize().background(Color.Black))
        return
    }
    val pagerState = rememberPagerState(initialPage = start.coerceIn(0, bubbles.lastIndex)) { bubbles.size }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page -> viewModel.bubbles.value.getOrNull(page)?.let(viewModel::trackImpression) }
    }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val bubble = bubbles[page]
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            showBubbleWithClose(Modifier, bubble, onCloseClicked = viewModel::onBubbleClicked)
            // Every bubble kind (recipe, products, content page) is BubbleViewData.
            if (bubble is BubbleViewData) {
                BubbleVideoImage(Modifier.fillMaxWidth(), bubble)
                BubbleContent(bubble) { viewModel.openBubble(bubble) }
            }
        }
    }
}
