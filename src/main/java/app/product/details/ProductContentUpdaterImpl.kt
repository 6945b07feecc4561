package app.product.details

import app.fir.model.ProductDetailsModel
import app.fir.viewdata.*
import app.product.listing.*
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ViewDataItem
import ui.event.FirInfoItemClickEvent

/**
 * Maps product info into screen items and handles taps on those items.
 */
internal class ProductContentUpdaterImpl : ProductContentUpdater {
    private lateinit var state: MutableStateFlow<ViewDataItem>
    private lateinit var effects: MutableSharedFlow<ViewEvent>

    override fun bind(params: ProductContentUpdater.Params) {
        // The cast is unchecked; writing a state of the wrong subtype could fail later, when it is
        // read.
        this.state = params.state as MutableStateFlow<ViewDataItem>
        this.effects = params.effects
    }

    override fun updateContent(productDetailsModel: ProductDetailsModel) {
        // States that are not loaded are kept unchanged; the view model calls this once the page is loaded.
        state.update {
            // Earlier ViewDataMarker items are removed first, so repeated updates replace the info
            // items instead of adding duplicates.
            it.asLoaded()?.let { item ->
                item.copy(items = item.items
                    .filter { vi -> vi !is FirViewDataMarker }
                    .toMutableList()
                    .apply {
                        // Absent fields are skipped by listOfNotNull, and an empty extra
                        // description adds no item.
                        val info = productDetailsModel.productFir
                        addAll(
                            listOfNotNull(
                                info.nutriscoreType?.let { nutri -> ProductDetailNutriscoreViewData(nutri) },
                                info.description?.toShortDescriptionViewData(),
                                info.ingredient?.toIngredientsViewData(),
                                info.nutritionValues.toNutritionTableViewData(),
                                info.extraDescription?.takeIf { it.isNotEmpty() }
                                    ?.let { FirExtraDescriptionViewDataExpandable(it, false) },
                                info.contentAndWeight.toContentAndWeightViewData(),
                                info.carbonDioxide?.toClimateViewData(),
                                info.featureIcons?.toGridViewData(),
                                info.usage?.toUsageViewData(),
                                info.preserving.toPreservingViewData(),
                                info.origin?.toOriginViewData(),
                                info.contacts?.toContactsViewData(),
                                info.extraInformation?.toExtraInfoViewData(),
                            )
                        )
                    })
            } ?: it
        }
    }

    /**
     * Other item types are ignored.
     */
    override fun handleAction(event: FirInfoItemClickEvent) {
        // The FirClimateViewDataExpandable branch must come before FirExpandableViewData, because a when
        // takes the first matching branch.
        when (val vi = event.viewData) {
            is ProductDetailNutriscoreViewData -> effects.tryEmit(ProductDetailsAction.Nutriscore)
            is FirClimateViewDataExpandable -> effects.tryEmit(ProductDetailsAction.ZalbeBex(vi.pageTag))
            is FirExpandableViewData -> state.value.asLoaded()?.let { item ->
                state.value = item.copy(items = item.items.map { i ->
                    if (i == vi) vi.copyWithExpanded(!vi.isExpanded) else i
                })
            }
        }
    }
}
