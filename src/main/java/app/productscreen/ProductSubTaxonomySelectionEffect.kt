package app.productscreen

import androidx.compose.runtime.State
import app.fenvotia.presentation.ProductSubTaxonomyViewModel.OverviewItem

/**
 * Обрабатывает событие навигации и вызывает переданный обработчик события навигации.
 * Если события нет, ничего не делает.
 */
internal fun ProductSubTaxonomySelectionEffect(stateValue: State<OverviewItem?>, onNavigationEvent: (OverviewItem) -> Unit) {
    // A null value means there is no pending event, and the handler is not called.
    stateValue.value?.let {
        onNavigationEvent(it)
    }
}
