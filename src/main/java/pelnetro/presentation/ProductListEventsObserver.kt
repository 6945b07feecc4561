/*
 * Re-runs the item mappers over the current successful screen state each time the list holder's
 * timeSlotFlow emits. Alvo-van items are rebuilt from their original source and list name through
 * alvoVanMapper, and product items are rebuilt through mapList with productMapper. Section order
 * and item order are kept; only the item view data is replaced.
 */
package pelnetro.presentation

import app.delivery.discount.DeliveryDiscountItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import listdomain.ListHolderUseCase
import listmapping.mapList

internal class ProductListEventsObserver(
    private val holder: ListHolderUseCase,
    private val viewModel: PelneTroViewModel,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an in-flight rebuild when the holder emits again, so only the
        // newest change is applied.
        holder.listHolder.timeSlotFlow()
            .collectLatest {
                // The copy is built from this snapshot rather than from the value passed into the
                // update lambda.
                val currentViewState = viewModel.state.value
                // Loading, Empty and Failure states hold no items, so emissions that arrive in
                // those states change nothing.
                if (currentViewState is ViewState.Success) {
                    viewModel.state.update {
                        currentViewState.copy(
                            sections = currentViewState.sections.map {
                                it.copy(
                                    items = it.items.map { item ->
                                        when (item) {
                                            is DeliveryDiscountItem.AlvoVanItem -> {
                                                // Only originalAlvoVan and listName from the old
                                                // item are fed back in, and the mapper's result is
                                                // wrapped in a new AlvoVanItem.
                                                DeliveryDiscountItem.AlvoVanItem(
                                                    viewModel.alvoVanMapper.map(
                                                        item.source.originalAlvoVan,
                                                        item.source.listName,
                                                    )
                                                )
                                            }

                                            is DeliveryDiscountItem.ProductItem -> item.productCardViewData.originalProduct.mapList(
                                                mapper = viewModel.productMapper,
                                                listName = item.productCardViewData.listName,
                                            )
                                        }
                                    },
                                )
                            }
                        )
                    }
                }
            }
    }
}
