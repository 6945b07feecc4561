package myah

import androidx.compose.runtime.Composable
import app.entrypoint.MyAhLaneViewState
import app.home.myahlane.EntryPointsOverviewViewModel
import app.home.myahlane.LegacyMyAhEntryPointsOverviewFragment
import app.home.ui.OverviewScreen

/**
 * The member's overview with MY_AH_OVERVIEW_REDESIGN on (tabs.FragmentFactory.myAhOverview makes it): the overview of
 * LegacyMyAhEntryPointsOverviewFragment (its view model reads the same flag and loads the redesign's grid and top
 * lanes), shown as the redesign's grid whose filter chips narrow the groups (app.home.ui.OverviewScreen).
 */
class MyAhOverviewFragment : LegacyMyAhEntryPointsOverviewFragment() {

    @Composable
    override fun Screen(state: MyAhLaneViewState, viewModel: EntryPointsOverviewViewModel) {
        OverviewScreen.Content(
            viewData = state,
            onNavigationIconClick = viewModel::onNavigationIconClick,
            onEntryPointClick = viewModel::onAction,
            onEntryPointImpression = viewModel::trackAction,
        )
    }
}
