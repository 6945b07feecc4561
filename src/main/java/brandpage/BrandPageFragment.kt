package brandpage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics8.ScreenViewProvider
import app.brand.ProductBrandViewModel
import app.brand.ui.BrandZalbeBexContent
import taxonomyitems.rememberListItemLayoutProvider
import app.navigation7.NavigationAction
import app.paging.PagingResult
import app.richcontent.RichContentFragment
import app.productlist.ProductListScreen
import app.ui.components.NavigationBackButton
import app.ui.components.NavigationTopBar
import com.eldevex.albertheijn.R
import favorites.ui2.FavoritesBottomSheetLauncher

/**
 * A brand's product page: the route brandSearch while PRODUCT_BRAND_PAGE is on (tabs.FragmentFactory makes it with the
 * brand, a deep link's filter and sort option) shows the brand's products ([ProductBrandViewModel]) as product cards
 * in [ProductListScreen], under a title bar "shop from <brand>", the brand's CMS page above them.
 */
class BrandPageFragment : BrandPageBase() {

    private val viewModel: ProductBrandViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Composable
    override fun renderContent(
        favoritesBottomSheetLauncher: FavoritesBottomSheetLauncher,
        onNavigate: (NavigationAction) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val callbacks = rememberListItemLayoutProvider(viewModel)
        ProductListScreen(
            viewModel = viewModel,
            productCallbacks = callbacks,
            gridState = rememberLazyGridState(),
            productAddToFavoritesNavigator = favoritesBottomSheetLauncher,
            header = {
                NavigationTopBar(
                    navigationIcon = { NavigationBackButton(onBackPressed = onDismiss) },
                    title = {
                        Text(state.brandHeader.resolve(requireContext().resources), Modifier.fillMaxWidth(), textAlign = TextAlign.Center, maxLines = 1)
                    },
                )
            },
            // The brand's CMS page first, over its products.
            tabs = { BrandZalbeBexContent(viewModel, state) },
            onNavigationDestinationChanged = ::navigate,
            emptyContent = {
                if (state.filterState == PagingResult.EmptyResult) {
                    Text(
                        text = stringResource(R.string.no_results_content_placeholder_text),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }

    /** The CMS page's rich content lane opens its sheet, as the tree's brand sheet (app/ui/sheets/AlmeTiaFragment) does. */
    override fun navigate(destination: NavigationAction) {
        when (destination) {
            is NavigationAction.RichContentBottomSheet ->
                RichContentFragment.newInstance(destination.index, destination.screenTitle).show(childFragmentManager, null)
            else -> super.navigate(destination)
        }
    }
}
