/*
 * Renders a store search screen for the given fragment, reading one UI state from the fragment's
 * view model and sending every input back to it. The top bar holds the query field; below it sit
 * the filter chips. Under the chips comes one of these: loading, an error, an empty-result note,
 * the recent search terms when no query is entered, or the found stores. Back navigation and the
 * choice of a store are handed to the fragment.
 */
package app.belbetor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog2.renderStoreItem
import app.helpers.FragmentExtensions
import app.ui.compose2.ErrorState
import app.ui.components.AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import com.eldevex.albertheijn.R

/**
 * The store search screen of [ComposeHostFragment] over its StoreSearchViewModel (the tree's StorePickerScreen,
 * app/catalog2, reads another version of that view model and its lambdas stand nowhere): the query field (each change
 * searches), the opening-hours filters, then the found stores, or the recent queries before a search.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ContentWrapper(fragment: ComposeHostFragment) {
    val viewModel = fragment.viewModel
    // The state is collected with the lifecycle, so updates are taken only while the screen is at
    // least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The field shows the query from state and sends each edit to updateQuery, so the text shown
    // is what the view model holds.
    AppScaffold(topBar = {
        NavigationTopBar(
            navigationIcon = { NavigationBackButton(onBackPressed = { FragmentExtensions.dismissOrGoBack(fragment) }) },
            title = {
                OutlinedTextField(
                    value = state.query.queryString, onValueChange = viewModel::updateQuery, singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }) {
        Column(Modifier.fillMaxSize()) {
            // All groups' chips go into one row; each click reports the filter's raw value
            // together with its group id.
            Row(Modifier.padding(horizontal = LocalSpacings.current.medium)) {
                state.filters.forEach { group ->
                    group.filters.forEach { filter ->
                        FilterChip(
                            selected = filter.isSelected, onClick = { viewModel.onFilterClicked(filter.rawValue, group.id) },
                            label = { Text(filter.label) }, modifier = Modifier.padding(end = LocalSpacings.current.small),
                        )
                    }
                }
            }
            when {
                // The branches are checked in order, so loading wins over a failed result, and
                // both win over the empty and recent-term states.
                state.showLoading -> LoadingIndicator(Modifier.fillMaxSize())
                // Retry loads the initial page again.
                state.stores.isFailure -> ErrorState(Modifier.fillMaxSize()) { viewModel.loadInitialPage() }
                state.showEmptyResult -> Text(
                    stringResource(R.string.stores_empty_result), Modifier.padding(LocalSpacings.current.medium),
                    style = LocalTypography.current.body,
                )
                // Without a query, recent terms are listed; tapping one puts its text into the
                // query, as typing it would.
                !state.query.hasQuery -> LazyColumn {
                    items(state.recentSearchTerms) { term ->
                        Text(
                            term.text, style = LocalTypography.current.body,
                            modifier = Modifier.fillMaxWidth().clickable { viewModel.updateQuery(term.text) }
                                .padding(LocalSpacings.current.medium),
                        )
                    }
                }
                else -> LazyColumn {
                    // This branch is reached only with a query and no failure; a missing result
                    // gives an empty list.
                    items(state.stores.getOrNull().orEmpty()) { store -> renderStoreItem(store, fragment::onStoreSelected) }
                }
            }
        }
    }
}
