/*
 * Shows a screen of bonus categories in a grid, under a top bar with a title and a back button.
 * BonusScreen collects the view model's categories state and passes it, with callbacks, to
 * ScreenContent. ScreenContent picks the body by state: showDateMessage while loading, the item
 * grid on success, or a ProgressIndicator with retry on error. ItemGrid picks the column layout
 * and padding from the screen size and orientation.
 */
package app.ui.bonus

import com.eldevex.albertheijn.R

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.evmetix.EvmeTixViewModel
import app.evmetix.CategoriesState
import taxonomy.items.ShelfItemModel
import app.ui.components.AppieSurface
import app.ui.components.showDateMessage
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals

/**
 * Takes only state and callbacks, so it does not depend on the view model.
 */
@Composable
fun ScreenContent(
    state: CategoriesState,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onShelfItemClicked: (ShelfItemModel.Item) -> Unit,
) {
    AppieSurface(
        topBar = {
            TitledContent(
                title = {
                    Text(
                        text = stringResource(R.string.bonus_features_title),
                        fontWeight = FontWeight.SemiBold,
                    )
                },
                content = { NavigationBackButton(onBackClicked) },
                startColor = ThemeLocals.colors.current.onSurface,
            )
        },
    ) { paddingValues ->
        when (state) {
            is CategoriesState.Loading ->
                showDateMessage(
                    modifier = Modifier.fillMaxSize(),
                )

            is CategoriesState.Success ->
                ItemGrid(
                    state = state,
                    onShelfItemClicked = onShelfItemClicked,
                )

            is CategoriesState.Error ->
                ProgressIndicator(
                    state = state.errorState,
                    onRetryClicked = onRetryClicked,
                    modifier =
                        Modifier
                            .padding(
                                vertical = ThemeLocals.spacings.current.margin(),
                            ).fillMaxSize(),
                )
        }
    }
}

/**
 * Each emission of categoriesState recomposes the content, and the retry button calls refresh.
 */
@Composable
fun BonusScreen(viewModel: EvmeTixViewModel = hiltViewModel()) {
    val state by viewModel.categoriesState.collectAsState()

    ScreenContent(
        state = state,
        onBackClicked = viewModel::onBackClicked,
        onRetryClicked = viewModel::refresh,
        onShelfItemClicked = viewModel::onCategoryClicked,
    )
}

@Composable
fun ItemGrid(
    state: CategoriesState.Success,
    onShelfItemClicked: (ShelfItemModel.Item) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenSize = ThemeLocals.screenSize.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // For example, a Small or Medium screen gets adaptive columns at least 164 dp wide in portrait
    // and four fixed columns in landscape. Large and XLarge always get four, and any other size
    // gets two.
    val columns =
        when (screenSize) {
            ScreenSize.Small, ScreenSize.Medium -> if (isLandscape) baseShape else compactShape
            ScreenSize.Large, ScreenSize.XLarge -> baseShape
            else -> largeShape
        }
    LazyVerticalGrid(
        columns = columns,
        contentPadding =
            if (screenSize.isCompact()) {
                PaddingValues(
                    horizontal = ThemeLocals.spacings.current.margin(),
                    vertical = ThemeLocals.spacings.current.marginLarge(),
                )
            } else {
                PaddingValues(ThemeLocals.spacings.current.padding())
            },
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.gutter()),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.gutter()),
    ) {
        // One ItemRow per category, each passing its click to the given callback.
        items(state.categories) { ItemRow(it, onItemClicked = onShelfItemClicked) }
    }
}

/**
 * Grid shapes are built once and shared by every composition.
 */
private val largeShape = GridCells.Fixed(2)
/**
 * The column count follows the width: for example, 400 dp fits two 164 dp columns but not three
 * (492 dp), and the two stretch to fill the row.
 */
private val compactShape = GridCells.Adaptive(164.dp)
private val baseShape = GridCells.Fixed(4)
