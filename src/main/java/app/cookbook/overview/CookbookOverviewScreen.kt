package app.cookbook.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cookbook.overview.components.SeldeNexNotification
import app.cookbook.overview.model.CookbookOverviewViewData
import cookbook.view2.CookbookViewData
import app.cookbook.overview.model.CookbookViewState
import com.eldevex.albertheijn.R as CoreR
import app.button2.Button
import app.design.components.Dialog
import app.design.components.InputField
import app.design.components.showDateMessage
import app.design.search.SearchBar
import app.design.utils.dimensionsFor
import app.design.utils.rememberViewRect
import app.ui.scroll.ScrollToTopSignal
import app.ui.theme3.ThemeLocals

@Composable
internal fun Overview(
    viewModel: CookbookOverviewViewModel,
    onScrollToTop: ScrollToTopSignal
) {
    val content by viewModel.content.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // Each state fills the screen on its own; the create-category dialog below is drawn on top of
    // whichever branch is active.
    when (content) {
        is CookbookViewState.Loading -> {
            // The Loading state calls showDateMessage, while the Info state shows the LoadingState
            // layout; keep this pairing when remapping states.
            showDateMessage(Modifier.fillMaxSize())
        }
        is CookbookViewState.Error -> {
            ErrorState(viewModel::onRetryClicked)
        }
        is CookbookViewState.Empty -> {
            LoggedOutState(
                viewModel::onLoginClicked,
                viewModel::onCreateAccountClicked
            )
        }
        is CookbookViewState.Info -> {
            LoadingState()
        }
        is CookbookViewState.Content -> {
            // The smart cast does not apply to a delegated property read through `by`, so the
            // explicit cast is needed here.
            val state = content as CookbookViewState.Content
            Alternative(
                data = state.data,
                onCategoryClicked = viewModel::onCategoryClicked,
                onRecentlyShoppedClicked = viewModel::onRecentlyShoppedClicked,
                onSearchClicked = viewModel::onSearchClicked,
                onSeldeNexNotificationClicked = viewModel::onSeldeNexNotificationClicked,
                onScrollToTop = onScrollToTop,
            )
        }
    }
    // While isLoading is true, the dialog is shown in addition to the content.
    if (isLoading) {
        // The name is collected only while the dialog is shown, so the flow is observed just for
        // as long as it is needed.
        val newCategoryName by viewModel.newCategoryNameFlow.collectAsState()
        CreateCategoryDialog(
            onCreateCategoryClicked = viewModel::onCreateCategory,
            onCancelCreateCategoryClicked = viewModel::onCancelCreateCategory,
            categoryName = newCategoryName,
            onValueChange = viewModel::onChangeCreateCategoryTitle,
        )
    }
}

/**
 * Chooses a grid or a list depending on the screen size; both nest scrolling into the shared view
 * rect.
 */
@Composable
private fun Alternative(
    data: CookbookViewData,
    onCategoryClicked: (CookbookOverviewViewData.RecipeCategoryViewData) -> Unit,
    onRecentlyShoppedClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onSeldeNexNotificationClicked: () -> Unit,
    onScrollToTop: ScrollToTopSignal
) {
    val screenSize = ThemeLocals.screenSize.current
    if (screenSize.isTablet) {
        // Tablets show the overview as a grid with adaptive columns.
        val minColumnWidth = dimensionsFor(screenSize).first
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minColumnWidth),
            modifier = Modifier.nestedScroll(rememberViewRect()),
        ) {
            // The header is a single full-width item placed before the shared content, so both
            // layouts start with the same search bar and notification.
            item { OverviewHeader(data, onSearchClicked, onSeldeNexNotificationClicked) }
            cookbookOverviewContent(data, onRecentlyShoppedClicked, onCategoryClicked)
        }
    } else {
        // Only the phone layout owns a list state, so scroll-to-top signals reach the list only on
        // non-tablet screens; the grid ignores them.
        val state = rememberLazyListState()
        // Keyed on Unit, so the effect starts once per entry into this branch and keeps the same
        // list state across recompositions.
        LaunchedEffect(Unit) {
            scrollToTopEffect(onScrollToTop, state)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberViewRect()),
            state = state,
        ) {
            // Same header and content as the tablet branch, keeping both layouts in step.
            item { OverviewHeader(data, onSearchClicked, onSeldeNexNotificationClicked) }
            cookbookOverviewContent(data, onRecentlyShoppedClicked, onCategoryClicked)
        }
    }
}

@Composable
private fun LoadingState() {
    val spacings = ThemeLocals.spacings.current
    val typography = ThemeLocals.typography.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacings.spacingLarge()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(CoreR.drawable.cookbook__logo),
            contentDescription = null,
            modifier = Modifier.size(size = 48.dp)
        )
        Text(
            stringResource(CoreR.string.cookbook__general_loading_title),
            modifier = Modifier.padding(top = spacings.spacingLarge()),
            textAlign = TextAlign.Center,
            style = typography.titleMedium()
        )
        Text(
            stringResource(CoreR.string.cookbook__general_loading_description),
            modifier = Modifier.padding(top = spacings.spacingMedium()),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium()
        )
    }
}

/**
 * Both rows are optional; when neither flag is set, the header item renders an empty full-width
 * column.
 */
@Composable
private fun OverviewHeader(
    data: CookbookViewData,
    onSearchClicked: () -> Unit,
    onSeldeNexNotificationClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (data.isSearchVisible) {
            val spacings = ThemeLocals.spacings.current
            SearchBar(
                Modifier.padding(
                    top = spacings.spacingMedium(),
                    start = spacings.spacingLarge(),
                    end = spacings.spacingLarge()
                ),
                data.searchHint,
                onSearchClicked
            )
        }
        if (data.isSeldeNexNotificationVisible) {
            SeldeNexNotification(
                Modifier.padding(ThemeLocals.spacings.current.spacingLarge()),
                onSeldeNexNotificationClicked
            )
        }
    }
}

@Composable
private fun ErrorState(onRetryClicked: () -> Unit) {
    val spacings = ThemeLocals.spacings.current
    val typography = ThemeLocals.typography.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacings.spacingLarge()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(CoreR.drawable.cookbook__error),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Text(
            stringResource(CoreR.string.cookbook__general_error_description),
            modifier = Modifier.padding(top = spacings.spacingLarge()),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium()
        )
        Button(
            text = stringResource(CoreR.string.cookbook__general_retry),
            modifier = Modifier.padding(top = spacings.spacingSection()),
            onClick = onRetryClicked
        )
    }
}

@Composable
private fun LoggedOutState(onLoginClicked: () -> Unit, onCreateAccountClicked: () -> Unit) {
    val spacings = ThemeLocals.spacings.current
    val typography = ThemeLocals.typography.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacings.spacingLarge()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(CoreR.drawable.cookbook__logo),
            contentDescription = null,
            modifier = Modifier.size(size = 48.dp)
        )
        Text(
            stringResource(CoreR.string.cookbook__not_logged_in_title),
            modifier = Modifier.padding(top = spacings.spacingLarge()),
            textAlign = TextAlign.Center,
            style = typography.titleMedium()
        )
        Text(
            stringResource(CoreR.string.cookbook__not_logged_in_description),
            modifier = Modifier.padding(top = spacings.spacingMedium()),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium()
        )
        Button(
            text = stringResource(CoreR.string.cookbook__not_logged_in_login),
            modifier = Modifier.padding(top = spacings.spacingSection()),
            onClick = onLoginClicked
        )
        // Remembered so the same interaction source survives recomposition and the ripple state is
        // not reset.
        val interactionSource = remember { MutableInteractionSource() }
        // Plain text made clickable so the create-account action looks like a link, set apart from
        // the login button.
        Text(
            text = stringResource(CoreR.string.cookbook__not_logged_in_create_account),
            modifier = Modifier
                .padding(top = spacings.spacingSection())
                .clickable(
                    indication = ripple(),
                    interactionSource = interactionSource,
                    onClick = onCreateAccountClicked
                ),
            color = ThemeLocals.colors.current.primary(),
            style = typography.linkMedium()
        )
    }
}

@Composable
private fun CreateCategoryDialog(
    onCreateCategoryClicked: () -> Unit,
    onCancelCreateCategoryClicked: () -> Unit,
    categoryName: String,
    onValueChange: (categoryName: String) -> Unit
) {
    // The title is left empty, and the input field in the header slot carries the prompt through
    // its placeholder.
    Dialog(
        title = "",
        confirm = stringResource(CoreR.string.cookbook__general_create),
        cancel = stringResource(CoreR.string.cookbook__general_cancel),
        onConfirm = onCreateCategoryClicked,
        onDismiss = onCancelCreateCategoryClicked,
        header = {
            InputField(
                value = categoryName,
                placeholder = stringResource(CoreR.string.cookbook__create_category_placeholder),
                onValueChange = onValueChange,
            )
        },
    )
}
