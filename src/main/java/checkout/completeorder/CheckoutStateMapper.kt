/*
 * Turns the checkout inputs into one screen state: waiting, an error, or content made of a
 * sectioned product list plus a price bar. buildState picks the state first. For a successful
 * model it then builds the list in a fixed order: premium samples, missing bonuses, unavailable
 * products, other samples and recommended products. Each section gets a header only when it has
 * items. The injected mappers turn each model entry into card view data. One position tracker,
 * created fresh per call, numbers the analytics positions of the non-sample sections.
 */
package checkout.completeorder

import app.basket.productcard.BasketProductCardMapperHolder
import app.basket.productcard.BasketProductCardMapperWrapper
import app.basket.productcard.SampleProductCardViewDataMapper
import app.basket.productcard.SampleProductCardViewDataMapperParams
import app.basket2.CompleteOrderListFactory
import app.checkout.analytics.SectionPositionTracker
import app.checkout.model.CheckoutModel
import app.checkout.state.CheckoutScreenState
import order.checkout.usecases.CheckoutError
import app.label.text.ResourceString
import list.item.MissingBonusProductListItem
import list.item.RecommendedProductListItem
import list.item.SampleProductListItem
import list.item.SectionHeaderListItem
import list.item.UnavailableProductListItem
import app.order2.ReceiptModel
import app.pricing2.PriceButtonBarViewData
import listdomain.GetShoppableQuantityUseCase
import productcard.ProductViewDataMapper
import syncstate.SyncState
import totalprice2.TotalPriceViewData
import result.Result2
import java.math.BigDecimal.ZERO

/**
 * Keeps no mutable fields; each call works only from its arguments and the injected collaborators.
 */
public class CheckoutStateMapper(
    private val shoppableQuantityUseCase: GetShoppableQuantityUseCase,
    private val recommendedProductCardMapper: BasketProductCardMapperHolder,
    private val unavailableProductCardMapper: BasketProductCardMapperWrapper,
    private val sampleProductCardMapper: SampleProductCardViewDataMapper,
    private val basketProductCardMapper: ProductViewDataMapper,
) {

        /**
         * A pending completion always wins. A failed price forces Waiting only together with a
         * failed checkout model, so priceFailed with a successful model still gives Content. Error
         * therefore appears only for a failure while priceFailed is false.
         */
        fun buildState(
            syncState: SyncState.State,
            receiptModel: ReceiptModel?,
            priceFailed: Boolean,
            checkoutModel: Result2<CheckoutError, CheckoutModel>,
            samplesSelection: Map<Long, Boolean>,
            hasPendingCompletion: Boolean,
        ) = if (hasPendingCompletion || (priceFailed && checkoutModel is Result2.Failure)) {
            // Waiting is a single value and carries none of the inputs.
            CheckoutScreenState.Pending.Waiting
        } else when (checkoutModel) {
            is Result2.Success -> {
                // The model drives the item list. The bottom pane instead reads receiptModel and
                // syncState, showing refreshing only while the state is BUSY.
                val model = checkoutModel.value

                val items = buildList {
                    // partition keeps the input order: first holds the premium samples and second
                    // holds all the rest, which go in a later section.
                    val samples = model.samples.partition { it.isPremium }
                    // Shared by the missing-bonus, unavailable and recommended sections; samples
                    // take no analytics position.
                    val sectionPositionTracker = SectionPositionTracker<String>()

                    // Premium samples
                    samples.first.let { premiumSamples ->
                        if (premiumSamples.isNotEmpty()) {
                            // When the user made no choice, selection falls back to the inverse of
                            // rejectable. A sample missing from samplesSelection with rejectable
                            // false shows as selected, and one with rejectable true shows as not
                            // selected. An entry in the map always wins.
                            premiumSamples.map {
                                SampleProductListItem(
                                    sampleProductCardMapper.map(
                                        SampleProductCardViewDataMapperParams(
                                            sample = it,
                                            isSelected = samplesSelection[it.sample.webshopId] ?: !it.rejectable,
                                        ),
                                    ),
                                )
                            }.let { items ->
                                add(SectionHeaderListItem(ResourceString(com.eldevex.albertheijn.R.string.complete_order_premium_samples_title)))
                                addAll(items)
                            }
                        }
                    }

                    // Missing bonuses
                    model.missingBonuses.let { missingBonuses ->
                        if (missingBonuses.isNotEmpty()) {
                            // Each missing bonus becomes a delivery-active card under its own list
                            // name and takes the next tracker position for that name.
                            missingBonuses.map {
                                MissingBonusProductListItem(
                                    viewData = basketProductCardMapper.createViewData(
                                        product = it.product,
                                        listName = "bevestigen missing-bonus",
                                        isDeliveryActive = true,
                                    ),
                                    analyticsPosition = sectionPositionTracker.nextPosition("bevestigen missing-bonus"),
                                )
                            }.let { items ->
                                add(SectionHeaderListItem(ResourceString(com.eldevex.albertheijn.R.string.complete_order_missing_bonus_title)))
                                addAll(items)
                            }
                        }
                    }

                    // Nondeliverables
                    model.nonDeliverables.let { nondeliverables ->
                        buildList<UnavailableProductListItem> {
                            // Products are filtered into a separate list first, so the header is
                            // added only if at least one product survives. For example, two
                            // unavailable products that both have quantity zero give neither
                            // header nor cards.
                            nondeliverables.forEach { nondeliverableModel ->
                                // Products with a shoppable quantity of zero are left out
                                (if (shoppableQuantityUseCase.getQuantity(nondeliverableModel.product) == 0) {
                                    null
                                } else {
                                    // The tracker is asked only for kept products, so dropped ones
                                    // use up no position.
                                    UnavailableProductListItem(
                                        viewData = unavailableProductCardMapper.mapper.createViewData(
                                            nondeliverableModel.product,
                                            listName = "bevestigen unavailable",
                                            isDeliveryActive = true,
                                        ),
                                        analyticsPosition = sectionPositionTracker.nextPosition("bevestigen unavailable"),
                                    )
                                })?.let { add(it) }
                            }
                        }.let { items ->
                            if (items.isNotEmpty()) {
                                add(SectionHeaderListItem(ResourceString(com.eldevex.albertheijn.R.string.complete_order_receipt_unavailable_products_title)))
                                addAll(items)
                            }
                        }
                    }
                    // Non-premium samples
                    samples.second.let { nonPremiumSamples ->
                        if (nonPremiumSamples.isNotEmpty()) {
                            // Uses the same selection fallback as the premium section, but under
                            // the general samples title.
                            nonPremiumSamples.map {
                                SampleProductListItem(
                                    sampleProductCardMapper.map(
                                        SampleProductCardViewDataMapperParams(
                                            sample = it,
                                            isSelected = samplesSelection[it.sample.webshopId] ?: !it.rejectable,
                                        ),
                                    ),
                                )
                            }.let { items ->
                                add(SectionHeaderListItem(ResourceString(com.eldevex.albertheijn.R.string.complete_order_samples_title)))
                                addAll(items)
                            }
                        }
                    }
                    // Recommended products
                    model.recommendedOffers.let { recommendedProducts ->
                        if (recommendedProducts.isNotEmpty()) {
                            // Every recommended offer gets a card; none is filtered out here,
                            // unlike unavailable products.
                            recommendedProducts.map { product ->
                                RecommendedProductListItem(
                                    viewData = recommendedProductCardMapper.mapper.createViewData(product, "bevestigen vergeet-me-niet", true),
                                    analyticsPosition = sectionPositionTracker.nextPosition("bevestigen vergeet-me-niet"),
                                )
                            }.let { items ->
                                add(SectionHeaderListItem(ResourceString(com.eldevex.albertheijn.R.string.complete_order_recommended_products_title)))
                                addAll(items)
                            }
                        }
                    }
                }

                // Assemble content
                CheckoutScreenState.Content(
                    items = items,
                    bottomPane = PriceButtonBarViewData(
                        isRefreshing = syncState == SyncState.State.BUSY,
                        totalPriceViewData = receiptModel?.let {
                            // No receipt means no total price. A receipt whose subtotal or
                            // discount is null shows that value as zero; for example, a subtotal
                            // of 12.50 with a null discount gives 12.50 and 0.
                            TotalPriceViewData(
                                price = it.subtotalAmountAfterDiscount ?: ZERO,
                                discount = it.totalDiscount ?: ZERO,
                            )
                        },
                        buttonViewData = CompleteOrderListFactory.placeholderItem,
                    ),
                )
            }

            is Result2.Failure -> CheckoutScreenState.Error(checkoutModel.error)
        }
    }
