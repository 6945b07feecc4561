/*
 * Builds the sub-taxonomy screen. The view model's UI state feeds both the top bar title and the
 * body, while its navigation event flow is collected and handed to the caller's navigation
 * callback. In the success state items are laid out in a lazy grid, and when showNix18 is set the
 * Nix footer sits over the list's bottom edge and slides away as the list scrolls, its offset
 * clamped to the footer's measured height plus padding.
 */
package app.productscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.utils.rememberScrollConnection as RememberScrollConnection
import app.design.utils.gridItems
import app.design.utils.rememberColumnCount
import app.design.utils.rememberDpToPx
import app.design.utils.rememberGridPadding
import taxonomy.items.ShelfItemModel
import app.fenvotia.presentation.TitledState as ProductSubTaxonomyOverviewScreenState
import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.fenvotia.presentation.ProductSubTaxonomyViewModel.OverviewItem
import app.ui.components.NixFooter
import app.ui.components.AppScaffold
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import kotlin.math.roundToInt

/**
 * Основной экран для отображения под-таксономии продуктов.
 * Использует ViewModel для управления состоянием и событиями.
 */
@Composable
fun ProductSubTaxonomyOverviewScreen(
    viewModel: ProductSubTaxonomyViewModel = hiltViewModel(),
    lazyListState: LazyListState,
    onNavigationEvent: (OverviewItem) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Lifecycle-aware collection pauses while the screen is not started; the same State object is
    // passed to both the top bar and the content.
    val stateValue = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Starts at null, so nothing is forwarded before the first event arrives.
    val eventValue = viewModel.navigateEvents.collectAsState(initial = null)

    // Keyed on the event value: each new value restarts the effect and forwards it once, while a
    // value equal to the current one leaves the key unchanged and causes no new call.
    LaunchedEffect(key1 = eventValue.value) {
        ProductSubTaxonomySelectionEffect(eventValue, onNavigationEvent)
    }

    AppScaffold(
        topBar = { ScaffoldContent(onBackPressed, stateValue) },
        content = { ProductSubTaxonomyOverviewContent(lazyListState, viewModel, stateValue) },
    )
}

/**
 * Успешное состояние приложения - содержимое, которое отображается при успешной загрузке данных.
 * Этот компонент отвечает за отображение списка продуктов и обработку событий, таких как клики по элементам списка.
 */
@Composable
internal fun SuccessContent(
    value: ProductSubTaxonomyOverviewScreenState.Success,
    lazyListState: LazyListState,
    onSubTaxonomySelected: (ShelfItemModel.TaxonomyItem) -> Unit,
    onNixFooterClicked: () -> Unit,
) {
    // The Box stacks the footer on top of the list so it can overlap the list's bottom edge.
    Box {
        // Смещение нижнего блока, сохраняется при пересоздании экрана.
        val footerOffset = rememberSaveable { mutableFloatStateOf(0f) }
        // Written by OffsetStateUpdater on each layout pass; its height is the upper bound for
        // footerOffset. It is not saveable and is measured again after recreation.
        val breadcrumbsOffset = remember { mutableStateOf(Size.Zero) }
        // Converted to pixels so it can be added to the footer's pixel height.
        val screenEndPadding = LocalSpacings.current.large.rememberDpToPx()
        val columns = rememberColumnCount()
        val gridPadding = rememberGridPadding()
        // Rebuilt only when showNix18 changes; derivedStateOf tracks canScrollForward, so the
        // footer stops following scroll once the list reaches its end.
        val nestedScrollEnabled = remember(value.showNix18) {
            derivedStateOf { value.showNix18 && lazyListState.canScrollForward }
        }
        // Нижний блок сдвигается вместе с прокруткой списка.
        val scrollModifier = if (nestedScrollEnabled.value) {
            // Each delta is subtracted and clamped, e.g. with a bound of 136 and offset 0, delta
            // -40 gives 40, then delta 200 gives -160, clamped to 0; the offset never exceeds the
            // measured bound.
            Modifier.nestedScroll(
                RememberScrollConnection { delta: Float ->
                    footerOffset.floatValue =
                        (footerOffset.floatValue - delta).coerceIn(0f, breadcrumbsOffset.value.height)
                },
            )
        } else {
            // Here the offset keeps whatever value it last had.
            Modifier
        }
        LazyColumn(
            modifier = scrollModifier.fillMaxSize().background(LocalColors.current.background),
            state = lazyListState,
            contentPadding = PaddingValues(vertical = LocalSpacings.current.large),
        ) {
            // The taxonomies are spread across the remembered column count with the grid padding.
            gridItems(items = value.taxonomies, columns = columns, padding = gridPadding) { _, item ->
                ProductItemContent(item = item, onItemClick = onSubTaxonomySelected)
            }
        }
        if (value.showNix18) {
            // The offset lambda reads footerOffset during placement, so a scroll moves the footer
            // without recomposing it; a larger offset pushes it further down.
            NixFooter(
                Modifier
                    .offset { IntOffset(0, footerOffset.floatValue.roundToInt()) }
                    .align(Alignment.BottomStart)
                    .onGloballyPositioned(OffsetStateUpdater(screenEndPadding, breadcrumbsOffset)),
                true,
                onNixFooterClicked,
            )
        }
    }
}
