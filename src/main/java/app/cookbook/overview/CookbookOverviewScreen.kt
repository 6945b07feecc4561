/*
 * Renders the cookbook overview page by collecting two view-model state flows and switching the
 * whole page on the content state. It shows a centred spinner, an error layout with retry, a
 * logged-out layout, the initial informational layout, or the scrolling overview list. No user
 * action is handled here: every button, row and text change is forwarded as a view-model method
 * reference, so the view model owns the state and the screen only redraws from what it emits.
 * Separately from the content branch, a boolean flag stacks a create-category dialog over the
 * page, and the dialog's text is read from and written back to the view model.
 */
package app.cookbook.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cookbook.view2.CookbookItem
import cookbook.view2.CookbookState as CookbookViewState
import cookbook.view2.CookbookViewData
import com.eldevex.albertheijn.R as CoreR
import kotlinx.coroutines.flow.SharedFlow
import ui.delivery.DeliveryButton as SearchBar

/** The spacings of the page (the design's large / medium / section spacing). */
private val spacingLarge = 16.dp
private val spacingMedium = 8.dp
private val spacingSection = 24.dp

/**
 * Both flows are read with collectAsState, so each new emission recomposes the screen. Content and
 * the dialog flag change independently, which lets the dialog appear above any of the five
 * layouts.
 */
@Composable
internal fun CookbookOverviewScreen(
    viewModel: CookbookOverviewViewModel,
    onScrollToTop: SharedFlow<Unit>
) {
    val content by viewModel.content.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    when (content) {
        is CookbookViewState.Loading -> {
            // The Loading state shows a progress indicator, while the Initial state (nothing saved
            // nor shopped yet) shows the LoadingState layout.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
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
        is CookbookViewState.Initial -> {
            LoadingState()
        }
        is CookbookViewState.Content -> {
            // Content is a delegated local read through collectAsState, which Kotlin cannot
            // smart-cast, so this branch casts explicitly even though the is check already
            // matched.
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
    // The create-category dialog is driven by isLoading, not by content. It therefore shows over
    // whichever layout the when above chose, and because it is drawn after that layout it sits on
    // top.
    if (isLoading) {
        // This flow is collected only inside the branch, so the category name is observed only
        // while the dialog is on screen. Collection stops when isLoading turns false.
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
 * Builds the content layout as one vertical list: the header item comes first, followed by
 * whatever items cookbookOverviewContent adds for the same data.
 */
@Composable
private fun Alternative(
    data: CookbookViewData,
    onCategoryClicked: (CookbookItem.RecipeCategoryViewData) -> Unit,
    onRecentlyShoppedClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onSeldeNexNotificationClicked: () -> Unit,
    onScrollToTop: SharedFlow<Unit>
) {
    // (The tablet grid, over the design's screen size and column dimensions, which stand nowhere: the list on every screen.)
    run {
        // The same remembered list state goes to ScrollToTopEffect and to the LazyColumn, so
        // whatever that effect does with the state acts on this list. Remembering it also keeps
        // the scroll position across recompositions.
        val state = rememberLazyListState()
        ScrollToTopEffect(onScrollToTop, state)
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = state,
        ) {
            item { OverviewHeader(data, onSearchClicked, onSeldeNexNotificationClicked) }
            // This is called inside the LazyColumn's item scope, so its items follow the header in
            // the same scroll and share one list state.
            cookbookOverviewContent(data, onRecentlyShoppedClicked, onCategoryClicked)
        }
    }
}

/**
 * Used for the Initial state: logo, title and description centred on the full screen with 16 dp
 * side padding. Unlike the error and logged-out layouts, it offers no action.
 */
@Composable
private fun LoadingState() {
    val typography = MaterialTheme.typography

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The vertical rhythm is fixed by top paddings: the title sits 16 dp below the 48 dp logo,
        // and the description 8 dp below the title.
        Image(
            painterResource(CoreR.drawable.cookbook__logo),
            contentDescription = null,
            modifier = Modifier.size(size = 48.dp)
        )
        Text(
            stringResource(CoreR.string.cookbook__general_loading_title),
            modifier = Modifier.padding(top = spacingLarge),
            textAlign = TextAlign.Center,
            style = typography.titleMedium
        )
        Text(
            stringResource(CoreR.string.cookbook__general_loading_description),
            modifier = Modifier.padding(top = spacingMedium),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
    }
}

/**
 * Each part is optional and controlled by a flag on the view data. With both flags false, the
 * header item is an empty column of zero height.
 */
@Composable
private fun OverviewHeader(
    data: CookbookViewData,
    onSearchClicked: () -> Unit,
    onSeldeNexNotificationClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (data.showSearch) {
            SearchBar(
                Modifier.padding(
                    top = spacingMedium,
                    start = spacingLarge,
                    end = spacingLarge
                ),
                data.searchBar,
                onSearchClicked
            )
        }
        // The notification has 16 dp of padding on every side, while the search bar has none at
        // the bottom. With both shown, the gap between them is 16 dp and the bar sits 8 dp below
        // the top of the list.
        if (data.showSeldeNexNotification) {
            SeldeNexNotification(
                Modifier.padding(spacingLarge),
                onSeldeNexNotificationClicked
            )
        }
    }
}

/**
 * Retry is the only action this layout offers. Tapping it hands control to the view model, which
 * decides the next content state.
 */
@Composable
private fun ErrorState(onRetryClicked: () -> Unit) {
    val typography = MaterialTheme.typography

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacingLarge),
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
            modifier = Modifier.padding(top = spacingLarge),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
        TextButton(
            modifier = Modifier.padding(top = spacingSection),
            onClick = onRetryClicked
        ) { Text(stringResource(CoreR.string.cookbook__general_retry)) }
    }
}

/**
 * Shown for the Empty state. Login is a standard text button, while create account is styled text
 * made clickable by hand with the primary colour and a ripple.
 */
@Composable
private fun LoggedOutState(onLoginClicked: () -> Unit, onCreateAccountClicked: () -> Unit) {
    val typography = MaterialTheme.typography

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacingLarge),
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
            modifier = Modifier.padding(top = spacingLarge),
            textAlign = TextAlign.Center,
            style = typography.titleMedium
        )
        Text(
            stringResource(CoreR.string.cookbook__not_logged_in_description),
            modifier = Modifier.padding(top = spacingMedium),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
        TextButton(
            modifier = Modifier.padding(top = spacingSection),
            onClick = onLoginClicked
        ) { Text(stringResource(CoreR.string.cookbook__not_logged_in_login)) }
        // Remembered so the interaction source, and with it the ripple's pressed state, survives
        // recomposition instead of being recreated on each one.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(CoreR.string.cookbook__not_logged_in_create_account),
            modifier = Modifier
                .padding(top = spacingSection)
                .clickable(
                    indication = ripple(),
                    interactionSource = interactionSource,
                    onClick = onCreateAccountClicked
                ),
            color = MaterialTheme.colorScheme.primary,
            style = typography.labelLarge
        )
    }
}

/**
 * The dialog is stateless: the field shows categoryName and reports edits through onValueChange.
 * Typed characters therefore appear only once the view model emits the updated name back through
 * newCategoryNameFlow.
 */
@Composable
private fun CreateCategoryDialog(
    onCreateCategoryClicked: () -> Unit,
    onCancelCreateCategoryClicked: () -> Unit,
    categoryName: String,
    onValueChange: (categoryName: String) -> Unit
) {
    // Dismissing by back press or by tapping outside calls the same callback as the cancel button,
    // so both routes go through one view-model method.
    AlertDialog(
        onDismissRequest = onCancelCreateCategoryClicked,
        confirmButton = { TextButton(onClick = onCreateCategoryClicked) { Text(stringResource(CoreR.string.cookbook__general_create)) } },
        dismissButton = { TextButton(onClick = onCancelCreateCategoryClicked) { Text(stringResource(CoreR.string.cookbook__general_cancel)) } },
        text = {
            OutlinedTextField(
                value = categoryName,
                placeholder = { Text(stringResource(CoreR.string.cookbook__create_category_placeholder)) },
                onValueChange = onValueChange,
            )
        },
    )
}
