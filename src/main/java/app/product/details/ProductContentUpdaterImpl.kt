/*
 * Rebuilds the product-info part of a loaded product page and reacts to clicks on those rows. bind
 * must run before anything else, since state and effects are lateinit. updateContent then rewrites
 * the shared screen state. handleAction either emits an effect or flips an expandable row in that
 * same state. Both leave the state unchanged when it is not a header item group.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.fir.viewdata.*
import app.product.listing.*
import app.fir.viewdata.FirClimateViewDataExpandable as ClimateViewDataExpandable
import app.fir.viewdata.FirExpandableViewData as ExpandableViewData
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable as ExtraDescriptionViewDataExpandable
import app.fir.viewdata.FirViewDataMarker as ViewDataMarker
import app.fir.viewdata.isExpanded
import app.product.listing.ProductViewDataMappers
import app.product.listing.ProductViewDataMappers.toAddressViewData
import app.product.listing.ProductViewDataMappers.toCardViewData
import app.product.listing.ProductViewDataMappers.toContactViewData
import app.product.listing.ProductViewDataMappers.toDeliveryViewData
import app.product.listing.ProductViewDataMappers.toDetailsViewData
import app.product.listing.ProductViewDataMappers.toGridViewData
import app.product.listing.ProductViewDataMappers.toHighlightedViewData
import app.product.listing.ProductViewDataMappers.toIconListViewData
import app.product.listing.ProductViewDataMappers.toProductViewData
import app.product.listing.ProductViewDataMappers.toRichTextViewData
import app.product.listing.ProductViewDataMappers.toSectionedViewData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import productdetail.viewdata.ProductDetailNutriscoreViewData as NutriScoreViewData
import productdetail.viewdata.ViewDataItem as ProductDetailsScreenState
import ui.event.FirInfoItemClickEvent

internal class ProductContentUpdaterImpl(
    private val firContentMapper: ProductViewDataMappers,
) : ProductContentUpdater {
    private lateinit var state: MutableStateFlow<ProductDetailsScreenState>
    private lateinit var effects: MutableSharedFlow<ViewEvent>

    /** The updater over the product page's info mappers. */
    constructor() : this(ProductViewDataMappers)

    override fun bind(params: ProductContentUpdater.Params) {
        // The cast is unchecked at runtime because of erasure; it lets this class write view items
        // back into a flow typed with an out projection.
        this.state = params.state as MutableStateFlow<ProductDetailsScreenState>
        this.effects = params.effects
    }

    override fun updateContent(productDetailsModel: ProductDetailsModel) {
        state.update {
            // Every item that is not a ViewDataMarker is kept in its order, and the fresh rows are
            // appended after them. For items [A, M, B], with M a marker and only sections and
            // details mapped to non-null rows, the result is [A, B, sections, details]. When the
            // state is not a header item group, the elvis below returns it as is.
            it.asLoaded()?.let { item ->
                item.copy(items = item.items
                    .filter { vi -> vi !is ViewDataMarker }
                    .toMutableList()
                    .apply {
                        val info = productDetailsModel.productFir
                        addAll(
                            listOfNotNull(
                                info.nutriScore?.let { nutri -> NutriScoreViewData(nutri) },
                                info.icons?.let { icons -> toIconListViewData(icons) },
                                info.highlight?.let { hs -> toHighlightedViewData(hs) },
                                toSectionedViewData(info.sections),
                                info.extraDescription?.takeIf { it.isNotEmpty() }
                                    ?.let { ExtraDescriptionViewDataExpandable(it, false) },
                                toDetailsViewData(info.details),
                                info.card?.let { toCardViewData(it) },
                                info.gridItems?.let { toGridViewData(it) },
                                info.productInfo?.let { toProductViewData(it) },
                                toRichTextViewData(info.richText),
                                info.address?.let { toAddressViewData(it) },
                                info.contact?.let { toContactViewData(it) },
                                info.delivery?.let { toDeliveryViewData(it) },
                            )
                        )
                    })
            } ?: it
        }
    }

    override fun handleAction(event: FirInfoItemClickEvent) {
        when (val vi = event.viewData) {
            is NutriScoreViewData -> effects.tryEmit(ProductDetailsAction.Nutriscore)
            is ClimateViewDataExpandable -> effects.tryEmit(ProductDetailsAction.ZalbeBex(vi.pageTag))
            is ExpandableViewData -> state.value.asLoaded()?.let { item ->
                state.value = item.copy(items = item.items.map { i ->
                    if (i == vi) vi.copyWithExpanded(!vi.isExpanded()) else i
                })
            }
        }
    }
}
