package app.compose.wrappers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A card that can be swiped to the end (first action) or to the start (second action); each
 * direction only when its flag is set. The card springs back after the action, so it stays in the
 * list until the caller's state removes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeableCardContainer(
    enableRightSwipe: Boolean,
    enableLeftSwipe: Boolean,
    onFirstSwipeAction: () -> Unit,
    onSecondSwipeAction: () -> Unit,
    content: @Composable () -> Unit,
) {
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when (value) {
                SwipeToDismissBoxValue.StartToEnd -> onFirstSwipeAction()
                SwipeToDismissBoxValue.EndToStart -> onSecondSwipeAction()
                SwipeToDismissBoxValue.Settled -> Unit
            }
            false
        },
    )
    SwipeToDismissBox(
        state = state,
        backgroundContent = { Box(Modifier.fillMaxSize()) },
        enableDismissFromStartToEnd = enableRightSwipe,
        enableDismissFromEndToStart = enableLeftSwipe,
    ) {
        content()
    }
}
