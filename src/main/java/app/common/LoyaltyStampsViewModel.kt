/*
 * Builds a fixed product-details view state for a loyalty program read from the saved-state
 * arguments, and turns back presses into one-shot navigation events. The program is read first
 * because both the state builder and the init tracking call use it. stampsUiState is computed once
 * at construction and never updated afterwards. uiState carries only the Close events posted by
 * onBackButtonClicked.
 */
package app.common

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.helpers.getRequired
import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.LoyaltyProgramProduct
import logging.Logger as Logger2
import app.member.holder.IsMemberActiveUseCase
import app.navigation.NavigationRequest
import app.savings.details.PrilaNixAction as VelsaRioProductDetailsDestination
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.savings.details.VelsaRioProductDetailsViewData as ProductDetailsViewData
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import velsario.campaign.toTagList
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoyaltyStampsViewModel(
    hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Declared before stampsUiState and the init block, which both read it; Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    val program =
        savedStateHandle.getRequired<LoyaltyProgramProduct>("loyalty_program_product_key")

    private val mutableState = SingleLiveEventFlow<VelsaRioProductDetailsDestination>()
    val uiState = mutableState.asFlow()

    val stampsUiState: StateFlow<ProductDetailsViewData> = run {
        val stampsCount = savedStateHandle.get<Int>("stamps_count_key")
        val stampsPerBookletCount = savedStateHandle.get<Int>("stamps_per_booklet_count_key")

        val isMember = hasPremiumSubscriptionUseCase.isMember()
        // A null discounted price is shown as 0.0. It passes through toString before BigDecimal,
        // so 2.5 becomes exactly 2.5 rather than the binary double's long expansion.
        val productHeaderViewData = ProductDetailsViewData(
            productId = program.id,
            disclaimerText = ResourceString(R.string.product_header_disclaimer),
            summary = program.summary,
            highlights = program.highlights,
            priceOriginalViewData = program.price?.let { PriceOriginalViewData(BigDecimal(it.toString())) },
            priceViewData = PriceDisplay(BigDecimal((program.discountedPrice
                ?: 0.0).toString()), size = PriceDisplay.Size.LARGE),
            imageViewData = program.images.toTagList(),
            productName = program.title ?: "",
            availabilityText = RawString(program.availabilityLabel ?: ""),
            stampsCountViewData = try {
                // check throws IllegalStateException when pointsToRedeem is zero or negative, and
                // checkNotNull throws the same for a missing count, so all three cases reach the
                // catch. For example, pointsToRedeem 0 leaves the stamps section null instead of
                // failing the screen.
                check(program.pointsToRedeem > 0)
                ProductDetailsViewData.StampsCountViewData(
                    stampsCount = checkNotNull(stampsCount),
                    stampsPerBookletCount = checkNotNull(stampsPerBookletCount)
                )
            } catch (e: IllegalStateException) {
                // Either count may be null here, and it is logged as the text null.
                Logger2.error(e, "Unable to create stamps count object. Stamps count: $stampsCount, stamps per booklet: $stampsPerBookletCount")
                null
            },
            isPremium = isMember,
        )
        // No mutable reference is kept, so the value stays fixed for the ViewModel's lifetime.
        MutableStateFlow(productHeaderViewData).asStateFlow()
    }

    init {
        // A null title is inserted into the path as the literal text null by the string template.
        val url = "/producten/product/${program.id}/${program.title}"
        eventTracker.track(NavigationRequest(url))

    }

    /** The screen's back button closes it (the fragment collects [uiState]). */
    fun onBackButtonClicked() = mutableState.post(VelsaRioProductDetailsDestination.Close)
}
