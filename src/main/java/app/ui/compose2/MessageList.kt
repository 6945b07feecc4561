/*
 * Renders a pull-to-refresh list that mixes section headings and message cards, and shows a
 * load-error snackbar when asked. The caller owns all state: it supplies the items, the refreshing
 * flag and the error flag. It receives refresh, click, impression and snackbar-dismiss events back
 * through callbacks.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.eldevex.albertheijn.R
import app.label.text.ResourceString
import app.settings.SnackbarData
import app.settings.SnackbarHostState
import app.settings.SnackbarResult
import app.ui.model.MessageData
import app.ui.model.MessageListItem
import app.ui.model.SectionData

@Composable
fun MessageListBySections(
    viewDataList: List<MessageListItem>,
    isRefreshing: Boolean,
    onPullToRefresh: () -> Unit,
    onListItemClick: (MessageData) -> Unit,
    onImpression: (MessageData) -> Unit,
    showErrorSnackbar: Boolean,
    snackbarHostState: SnackbarHostState,
    onErrorSnackBarDismissed: () -> Unit
) {
    if (showErrorSnackbar) {
        // Keyed on Unit, the effect runs once for as long as showErrorSnackbar stays true. It
        // starts again only if the flag turns false and then true again.
        LaunchedEffect(Unit) {
            val snackbarResult =
                snackbarHostState.showSnackbar(SnackbarData.Failure(ResourceString(R.string.all_load_error, null)))
            // Only a Dismissed result reports back, so the caller can clear its error flag; any
            // other result leaves the flag untouched.
            if (snackbarResult == SnackbarResult.Dismissed) {
                onErrorSnackBarDismissed.invoke()
            }
        }
    }

    // The same state goes to both the pullRefresh modifier and the indicator, so the drag gesture
    // and the spinner stay in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onPullToRefresh
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Each item is drawn by its runtime type, and a message card's callbacks pass that
            // same item back to the caller.
            items(viewDataList) { item ->
                when (item) {
                    is SectionData -> {
                        sectionTitle(item)
                    }
                    is MessageData -> {
                        MessageCard(
                            messageData = item,
                            onListItemClick = { onListItemClick.invoke(item) },
                            onImpression = { onImpression.invoke(item) },
                        )
                    }
                }
            }
        }

        // It is drawn after the list inside the Box, so it sits on top of the rows at the top
        // centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
