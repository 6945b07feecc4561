/*
 * Turns the bundle's quantity results into UI states lazily. Each collect of this flow starts its
 * own collection of the upstream StateFlow and wraps the caller's collector in a MappingCollector
 * that converts every value before passing it on. Loading maps to ProductsState.Loading, and Error
 * runs its error through ErrorMapper. Success becomes a list of product cards plus the total
 * selected count. Nothing is cached or shared between collectors, so each one maps every value
 * itself.
 */
package app.giftcard.ui

import app.model.basket.ProductButton
import errors.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.shop.model.ProductsState
import app.shop.model.ProductsWithQuantityResult
import productcard.ResponsiveProductCardViewDataMapperParams
import productcard.ResponsiveProductCardMapper

/**
 * Maps each ProductsWithQuantityResult of the upstream flow to a ProductsState,
 * building the product cards with the given ResponsiveProductCardMapper.
 */
internal class MappedBundleFlow(
    private val upstream: StateFlow<ProductsWithQuantityResult>,
    private val mapper: ResponsiveProductCardMapper,
) : Flow<ProductsState> {

    override suspend fun collect(collector: FlowCollector<ProductsState>) {
        // Because upstream is a StateFlow, this call does not finish on its own; it ends only when
        // the collecting coroutine is cancelled.
        upstream.collect(MappingCollector(collector, mapper))
    }

    private class MappingCollector(
        private val downstream: FlowCollector<ProductsState>,
        private val mapper: ResponsiveProductCardMapper,
    ) : FlowCollector<ProductsWithQuantityResult> {

        /**
         * Mapping runs on the collector's coroutine before downstream.emit returns, so a slow
         * mapper holds up delivery, and the StateFlow may conflate values that arrive meanwhile.
         */
        override suspend fun emit(value: ProductsWithQuantityResult) {
            downstream.emit(
                when (value) {
                    is ProductsWithQuantityResult.Loading -> ProductsState.Loading
                    is ProductsWithQuantityResult.Success -> ProductsState.Success(
                        products = value.productsWithQuantity
                            .map {
                                // The shared card mapper is called with the same list name the
                                // tracking calls use; it does not see the bundle quantity, which
                                // is patched in below.
                                val mappedData = mapper.map(
                                    ResponsiveProductCardViewDataMapperParams(it.product, "product_bundle_story", null)
                                )

                                // Only the two plus/minus button kinds get the bundle quantity,
                                // and any other button stays as mapped. At quantity 0 minus is
                                // hidden and plus enabled, at 5 both are shown, and at 99 plus is
                                // disabled.
                                val smallProductCardViewData =
                                    if (mappedData.actionComponentViewData is ProductButton.PlusMin) {
                                        mappedData.copy(
                                            actionComponentViewData = ProductButton.PlusMin(
                                                mappedData.actionComponentViewData.plusMinComponentViewData.copy(
                                                    quantity = it.quantity,
                                                    showMinus = it.quantity > 0,
                                                    isPlusEnabled = it.quantity < 99,
                                                ),
                                            ),
                                        )
                                    } else if (mappedData.actionComponentViewData is ProductButton.PlusMinQuantityControlABTest) {
                                        // Same quantity rules as the branch above; the wrapper
                                        // type is kept so the card keeps its kind of control.
                                        mappedData.copy(
                                            actionComponentViewData = ProductButton.PlusMinQuantityControlABTest(
                                                mappedData.actionComponentViewData.plusMinComponentViewData.copy(
                                                    quantity = it.quantity,
                                                    showMinus = it.quantity > 0,
                                                    isPlusEnabled = it.quantity < 99,
                                                ),
                                            ),
                                        )
                                    } else {
                                        mappedData
                                    }
                                // The small card holds no favorite or divider flag (the bundle
                                // list draws its own divider), so it goes as mapped.
                                smallProductCardViewData
                            },
                        totalProductCount = value.productsWithQuantity.sumOf { it.quantity },
                    )

                    is ProductsWithQuantityResult.Error -> ProductsState.Error(
                        error = ErrorMapper.map(value.error),
                    )
                },
            )
        }
    }
}
