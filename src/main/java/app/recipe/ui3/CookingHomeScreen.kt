/*
 * Hosts the cooking tab: a collapsing toolbar, a two-tab row and a pager whose page follows the
 * view model's tab index. The index flows one way. Tab clicks call the view model, which updates
 * tabIndex; the LaunchedEffect then scrolls the pager, and the tab row reads the pager's
 * currentPage back for its selection and indicator. The toolbar and the pager box share one nested
 * scroll state, so scrolling page content collapses the toolbar. Navigation events are handled by
 * CookingHomeNavigationEffect, not by this composable.
 */
package app.recipe.ui3

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import collapsing.collapsingToolbar
import collapsing.collapsingToolbarScroll
import app.design.utils.rememberNestedScrollState
import app.cooking.home.CookingHomeNavigationEffect
import app.cooking.overview.CookingOverviewScreen
import app.cooking.overview.CookingOverviewViewModel
import app.cookbook.overview.CookbookOverviewViewModel
import app.cooking2.CookingHomeScreen as CookbookPage
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.hilt.navigation.compose.hiltViewModel
import app.garletro.GarleTroSelector
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.buttons.GarleTroToolbar

@Composable
fun CookingHomeScreen(
    viewModel: CookingHomeViewModel,
    fragmentViewProvider: () -> View?,
    garleTroSelector: GarleTroSelector
) {
    val selectedTabIndex by viewModel.tabIndex.collectAsState()
    // The pager starts on the stored index, so the first frame shows the right page without a
    // scroll. The lambda fixes the page count at two.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { 2 }


    val isTooltipBadgeVisible by viewModel.tooltipVisible.collectAsState()

    val screenViewData by viewModel.toolbar.collectAsState()

    // Keyed on the index, so each change from the view model, including the first one set from
    // saved state, moves the pager. scrollToPage jumps without animation.
    LaunchedEffect(selectedTabIndex) {
        pagerState.scrollToPage(selectedTabIndex)
    }

    CookingHomeNavigationEffect(
        viewModel = viewModel,
        garleTroSelector = garleTroSelector,
    )

    val nestedScrollState = rememberNestedScrollState()

    Column {
        GarleTroToolbar(data = screenViewData,
            onIconAndTitleClick = {
                viewModel.onGarleTroToolbarClick()
            },
            modifier = Modifier
                .collapsingToolbar(nestedScrollState)
                .padding(horizontal = LocalSpacing.current.horizontalPadding, vertical = LocalSpacing.current.toolbarVerticalPadding)
        )
        // Tab clicks only update the view model, and the pager moves later through the effect
        // above. The selected tab is read from the pager, so the row shows the page that is
        // actually displayed.
        GarleTroTooltip(
            onFirstTabClick = viewModel::onClickTabOverview,
            onSecondTabClick = viewModel::onClickTabCookbook,
            pagerState = pagerState,
            badgeVisible = isTooltipBadgeVisible,
            onBadgeClick = {
                viewModel.onTooltipDismissed()
            }
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .collapsingToolbarScroll(nestedScrollState)
        ) {
            // The cookbook page gets a view provider that throws if the fragment has no view when
            // it is called. Its scroll-to-top flow is remembered, so the same flow survives
            // recompositions of that page.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false,
            ) { page ->
                // The pages (TabPagerContent): page 0 the recipe overview (cooking.overview's CookingOverviewScreen),
                // page 1 the cookbook (cooking2's CookingHomeScreen).
                if (page == 0) {
                    CookingOverviewScreen(hiltViewModel<CookingOverviewViewModel>())
                } else {
                    // the cookbook (its page's view model as the overview's; its add button shown)
                    CookbookPage(
                        viewModel = hiltViewModel<CookbookOverviewViewModel>(),
                        onNavigateToCookingOverview = viewModel::onClickTabOverview,
                        fragmentViewProvider = { fragmentViewProvider() ?: error("The cooking tab has no view") },
                        showFab = true,
                        onScrollToTop = remember { MutableSharedFlow<Unit>() },
                    )
                }
            }
        }
    }
}

@Composable
fun GarleTroTooltip(
    onFirstTabClick: () -> Unit,
    onSecondTabClick: () -> Unit,
    pagerState: PagerState,
    badgeVisible: Boolean,
    onBadgeClick: () -> Unit
) {
    val spacing = LocalSpacing.current

    // The highlighted tab follows the pager's current page rather than the view model's latest
    // request, so it changes once the scroll has happened.
    val selectedTabIndex = pagerState.currentPage

    val colors = LocalColors.current
    // The empty divider draws no line under the row. The indicator is drawn by TabIndicatorOffset
    // at the same selected index.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        contentColor = colors.primary,
        indicator = { tabPositions ->
            // Custom indicator logic
            TabIndicatorOffset(
                tabPositions = tabPositions,
                indicatorHeight = spacing.tabIndicatorHeight,
                tabIndex = selectedTabIndex,
                indicatorColor = colors.primary
            )
        },
        divider = {}
    ) {
        TabRowContent(
            selectedTab = selectedTabIndex,
            onFirstTabClick = onFirstTabClick,
            onSecondTabClick = onSecondTabClick,
            badgeVisible = badgeVisible,
            onBadgeClick = onBadgeClick
        )
    }
}
