/*
 * Assembles the brand filter screen from its parts and hands them to the shared FilterContent
 * composable. The action, back-button and body slots are composable lambdas that build their
 * content classes on each call; BackButtonContent fills the back-button slot with a snackbar host.
 * The action handler is remembered, so it is rebuilt only when one of its keys changes. One of
 * those keys is the box scope from the enclosing BoxWithConstraints, which is also passed into
 * BrandPageFilterContent.
 */
package app.brand.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.brand.ProductBrandScreenState
import app.brand.ProductBrandViewModel
import app.compose.internal.CompositePagingItemAdapter as CompositeListItemLayoutProvider
import checkout.CheckoutViewModel as FilterViewModel
import filter.FilterScreenState
import app.framework.search.ui.FilterContent
import app.windowsize.ScreenSize

class FilterConstraintsContent(private val viewModel: ProductBrandViewModel,
                               private val stateProvider: State<ProductBrandScreenState>,
                               private val searchActions: CompositeListItemLayoutProvider,
                               private val navigator: ScreenSize,
                               private val scrollState: LazyGridState,
                               private val lazyListState: LazyListState,
                               private val focusManager: FocusManager,
                               private val onBack: () -> Unit) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val function0 = @Composable { ActionComponentViewData(this.lazyListState, this.viewModel, this.focusManager, this.stateProvider)() }
        // The keys are exactly the values passed to BrandPageFilterContent. A new box scope, state
        // source, adapter or screen size gives a new handler, and every other recomposition reuses
        // the old one.
        val rememberStateHandler = remember(
            this.stateProvider,
            this.viewModel,
            boxScope,
            this.searchActions,
            this.navigator
        ) { BrandPageFilterContent(this.viewModel, boxScope, this.searchActions, this.navigator, this.stateProvider) }
        val function02 = @Composable { BackButtonContent(this.viewModel, this.stateProvider)() }
        val function03 = @Composable { FilterBodyContent(this.scrollState, this.onBack, this.stateProvider)() }
        // The same grid state instance goes to FilterContent here and, through FilterBodyContent,
        // to FilterScaffold, whose title reads its scroll position.
        FilterContent(
            viewModel = this.viewModel as FilterViewModel<FilterScreenState>,
            actionContent = function0,
            onAction = rememberStateHandler,
            lazyGridState = this.scrollState,
            backButtonContent = function02,
            bodyContent = function03
        )
    }
}
