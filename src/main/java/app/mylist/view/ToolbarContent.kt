package app.mylist.view

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.buttons.GarleTroToolbarViewData
import app.lifecycle.observer.trigger
import app.buttons.GarleTroToolbar
import app.ui.theme3.ThemeLocals

@Composable
internal fun ToolbarContent(viewModel: CustomerServiceFragment, toolbarConfig: GarleTroToolbarViewData) {
    // Horizontal padding uses one dimension for both sides; vertical padding comes from the theme
    // spacings.
    val modifier = Modifier.padding(
        start = dimensionResource(2131166325),
        end = dimensionResource(2131166325),
        top = ThemeLocals.LocalSpacings.current.headerTop,
        bottom = ThemeLocals.LocalSpacings.current.toolbarBottom,
    )
    // The toolbar's buttons (each click gives its icon) are the sort menu and the list's menu (NonOrderModeMaker); its title
    // and icon only show the list.
    GarleTroToolbar(
        data = toolbarConfig,
        onIconAndTitleClick = {},
        modifier = modifier,
        onButtonClick = { if (it == R.drawable.ic_action_more) viewModel.showListMenu() else viewModel.listViewModel.sortEvents.trigger() },
    )
}
