package app.productscreen

import app.analytics7.ProductSearchTaxonomyEvent
import taxonomy.items.ShelfItemModel
import app.fenvotia.presentation.TitledState as ProductSubTaxonomyOverviewScreenState
import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.fenvotia.presentation.ProductSubTaxonomyViewModel.OverviewItem

// Обработчик события выбора под-таксономии.
internal class SubTaxonomySelectedHandler(private val viewModel: ProductSubTaxonomyViewModel) {
    // Функция, которая обрабатывает выбор под-таксономии.
    fun onSubTaxonomySelected(taxonomyViewData: ShelfItemModel.TaxonomyItem) {
        // Трекирование события с названием таксономии для аналитики.
        viewModel.eventTracker.track(event = ProductSearchTaxonomyEvent(taxonomyName = taxonomyViewData.taxonomy.title))
        // Получаем текущее состояние UI.
        val stateValue = viewModel.uiStateFlow.value as? ProductSubTaxonomyOverviewScreenState.Success
        // Подготавливаем данные для навигации.
        val overviewItem = OverviewItem.TaxonomyProductList(
            taxonomy = taxonomyViewData.taxonomy,
            showNix18 = stateValue?.showNix18 ?: false,
        )
        // Отправляем событие для навигации к следующему экрану.
        viewModel.navigateEvent.post(overviewItem)
    }
}
