package app.fragment.base

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.content.LoadingIndicator
import app.design.utils.resources
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.components.BottomSheetScope
import app.ui.components.SheetItemScope
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import kotlinx.coroutines.flow.asStateFlow

/**
 * The sheet of a list someone shared: it loads the list when it opens, then shows its lines with the
 * choice to add them to the member's own list or to keep that list as it is. A null [onClose] closes
 * through the view model's Back event, which the hosting sheet turns into hiding itself.
 */
@Composable
fun ReceiveSharedListScreen(
    scope: SheetItemScope,
    viewModel: ReceiveSharedListViewModel = viewModel(),
    onClose: (() -> Unit)?,
) {
    // The state flow is taken and the first load started once per view model.
    val state by remember(viewModel) {
        viewModel.stateFlow.asStateFlow().also { viewModel.refresh() }
    }.collectAsState()
    val onAccept = remember(viewModel) { SharedListMerger(viewModel) }
    val onRetry = remember(viewModel) { RefreshAction(viewModel) }
    val onBack = onClose ?: remember(viewModel) { BackNavigationAction(viewModel) }
    ScreenContent(scope, state, onAccept, onRetry, onBack)
}

/** Loading, one of the two errors, or the shared lines with their accept and close buttons. */
@Composable
fun ScreenContent(
    scope: BottomSheetScope,
    state: ReceiveSharedListState,
    onAccept: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
) {
    when (state) {
        ReceiveSharedListState.Loading -> SharedListPlaceholder()
        is ReceiveSharedListState.ErrorState -> ErrorContent(scope, state, onRetry)
        is ReceiveSharedListState.Success -> Column {
            SharedListMessage(state.titleText, state.messageText, onClose)
            LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                items(state.items) { item ->
                    when (item) {
                        is SharedListItem.Product -> ItemContent(item)
                        is SharedListItem.NoteItem -> ItemContent(item)
                    }
                }
            }
            SharedListPrompt(Modifier, state.actionText, state.defaultText, onAccept, onClose)
        }
    }
}

/** The list's header: its title and message, and a close button. */
@Composable
fun SharedListMessage(title: UiText, message: UiText, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title.resolve(resources()), style = LocalTypography.current.titleLarge)
            Spacer(Modifier.height(LocalSpacing.current.small))
            Text(text = message.resolve(resources()), style = LocalTypography.current.bodyLarge)
        }
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = ResourceString(R.string.global_headerwebview_toolbar_close_accessibility_label)
                    .resolve(resources()),
            )
        }
    }
}

/**
 * The sheet's toolbar over a loaded shared list: back, the list's title and a more button, with a
 * divider under it once the list is scrolled away from its top.
 */
@Composable
fun SharedListToolbar(
    scope: BottomSheetScope,
    listState: LazyListState,
    state: ReceiveSharedListState.Success,
    onBack: () -> Unit,
    onMore: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = stringResource(R.string.mp_back))
            }
            Text(
                text = state.titleText.resolve(resources()),
                style = LocalTypography.current.titleLarge,
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = onMore) {
                Icon(painter = painterResource(R.drawable.ic_action_more), contentDescription = null)
            }
        }
        if (listState.canScrollBackward) {
            HorizontalDivider()
        }
    }
}

/** The two buttons under the list: the primary one first, the secondary one under it. */
@Composable
fun SharedListPrompt(
    modifier: Modifier,
    primaryLabel: UiText,
    secondaryLabel: UiText,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Box(modifier = modifier) {
        ListBottomBarContent(onPrimaryClick, onSecondaryClick, primaryLabel, secondaryLabel).Content()
    }
}

/** While the shared list loads: a spinner over the loading text. */
@Composable
fun SharedListPlaceholder() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.size(48.dp)) {
            LoadingIndicator(Modifier)
        }
        Spacer(Modifier.height(LocalSpacing.current.medium))
        Text(
            text = ReceiveSharedListState.Loading.statusText.resolve(resources()),
            style = LocalTypography.current.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A list that could not be loaded: the error's picture and texts, then a retry and the way back to
 * the member's own list, which hides the sheet.
 */
@Composable
fun ErrorContent(scope: BottomSheetScope, state: ReceiveSharedListState.ErrorState, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = LocalSpacing.current.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(state.image), contentDescription = null, modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(LocalSpacing.current.medium))
        Text(text = state.title.resolve(resources()), style = LocalTypography.current.titleLarge, textAlign = TextAlign.Center)
        state.subtitle?.let {
            Text(text = it.resolve(resources()), style = LocalTypography.current.bodyLarge, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(LocalSpacing.current.small))
        Text(
            text = state.message.resolve(resources()),
            style = LocalTypography.current.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
        )
        SharedListPrompt(
            Modifier,
            ResourceString(R.string.global_retry_action),
            state.defaultText,
            onRetry,
            scope::hideSheet,
        )
    }
}
