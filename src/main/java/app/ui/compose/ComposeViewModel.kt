package app.ui.compose

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import velsario.campaign.toItemModel
import velsario.campaign.toProgressState
import velsario.campaign.toSummaryModel
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.productui.VelsaRioProductOverviewViewData
import app.productui.ScreenEvent
import app.swipe.ItemRelativePosition
import velsario.CampaignProductEvent
import app.helpers.getRequired
import app.member.holder.IsMemberActiveUseCase

/**
 * All state is computed once at construction; later changes to membership or balance are not
 * reflected until a new instance is made.
 */
class ComposeViewModel(
    private val analyticsManager: AnalyticsManager,
    hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** the current loyalty program state for this view model */
    private val loyaltyProgram: LoyaltyProgramWithBalanceModel = savedStateHandle.getRequired("loyalty_program")

    /**  the [SingleLiveEventFlow] for one time events */
    private val singleLiveEventFlow = SingleLiveEventFlow<ScreenEvent>()

    /** the flow of one time events */
    val events = singleLiveEventFlow.asFlow()

    /**
     * the state flow for the [VelsaRioProductOverviewViewData] of the current state
     */
    val viewData =
        run {
            // whether the current user has an active premium membership
            val isPremiumMember = hasPremiumSubscriptionUseCase.isMember()
            val program = loyaltyProgram.program
            // A program without a stamp card or limits yields zero maximum stamps rather than
            // failing.
            val maximumStamps = program.content?.stamps?.stampsPerCard ?: 0
            val progress =
                loyaltyProgram.balanceState.toProgressState(stampsPerCard = maximumStamps)
            val aboutViewData = program.toItemModel()
            // Null rewards give an empty list, so the overview never receives null summaries.
            val optionModels = program.products?.map { it.toSummaryModel() }.orEmpty()
            // Wrapped read-only; nothing in this class ever emits a second value.
            MutableStateFlow(
                VelsaRioProductOverviewViewData(
                    booklet = progress,
                    isPremiumMember = isPremiumMember,
                    aboutCampaignViewData = aboutViewData,
                    products = optionModels,
                ),
            ).asStateFlow()
        }

    // the product list's callbacks (app.ui.compose.ProductOverviewContent), written
    // from its calls: a product found by id opens its details with the balance's stamps and the card's size, as the
    // campaign screen's ProductDetailHandler does; products are tracked with the campaign screen's event.
    fun onProductClick(productId: Int?, position: ItemRelativePosition) {
        val product = loyaltyProgram.program.products?.find { it.id == productId } ?: return
        analyticsManager.eventTracker.track(CampaignProductEvent("click", product, position, loyaltyProgram.program.title))
        val stampsCount = (loyaltyProgram.balanceState as? LoyaltyProgramWithBalanceModel.BalanceState.Available)?.model?.balance
        singleLiveEventFlow.post(ScreenEvent.OpenProductDetail(stampsCount, loyaltyProgram.program.content?.stamps?.stampsPerCard, product))
    }

    fun onProductShown(productId: Int?, position: ItemRelativePosition) {
        val product = loyaltyProgram.program.products?.find { it.id == productId } ?: return
        analyticsManager.eventTracker.track(CampaignProductEvent("view", product, position, loyaltyProgram.program.title))
    }

    fun onBackButtonClicked() = singleLiveEventFlow.post(ScreenEvent.Close)

    fun onProgressCardClicked() = singleLiveEventFlow.post(ScreenEvent.OpenCampaignOverview(loyaltyProgram))
}
