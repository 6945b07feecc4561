package app.ui.compose

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import campaign.toItemModel
import campaign.toProgressState
import campaign.toSummaryModel
import app.util.flow.SingleLiveEventFlow
import eventflow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.loyalty.LoyaltyProgramWithBalanceModel
import app.productui.ProductOverviewViewData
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
    private val singleLiveEventFlow = SingleLiveEventFlow<Any?>()

    /** the flow of one time events */
    val events = singleLiveEventFlow.asFlow()

    /**
     * the state flow for the [ProductOverviewViewData] of the current state
     */
    val state =
        run {
            // whether the current user has an active premium membership
            val isPremiumMember = hasPremiumSubscriptionUseCase.isMember
            val program = loyaltyProgram.program
            // A program without a stamp card or limits yields zero maximum stamps rather than
            // failing.
            val maximumStamps = program.stampCard?.limits?.maxStamps ?: 0
            val progress =
                loyaltyProgram.balanceState.toProgressState(maximumScans = maximumStamps)
            val aboutViewData = program.toItemModel()
            // Null rewards give an empty list, so the overview never receives null summaries.
            val optionModels = program.rewards?.map { it.toSummaryModel() }.orEmpty()
            // Wrapped read-only; nothing in this class ever emits a second value.
            MutableStateFlow(
                ProductOverviewViewData(
                    progressState = progress,
                    isPremiumMember = isPremiumMember,
                    aboutItemModel = aboutViewData,
                    rewardSummaryItemModels = optionModels,
                ),
            ).asStateFlow()
        }
}
