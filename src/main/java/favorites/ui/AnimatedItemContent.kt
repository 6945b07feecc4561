/*
 * Shows AnimatedItemBody only while the list state is Content. It expands from the top and fades
 * in when shown, and shrinks toward the top and fades out otherwise.
 */
package favorites.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import sharedlist.viewdata.SharedListState

@Composable
fun AnimatedItem(
    viewData: SharedListState,
    enabled: Boolean,
    onAddAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // During the exit animation the body is still composed with whatever viewData is current then,
    // and that need not be Content.
    AnimatedVisibility(
        visible = viewData is SharedListState.Content,
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0f),
        exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(targetAlpha = 0f),
    ) {
        AnimatedItemBody(viewData, modifier, enabled, onAddAll)
    }
}
