package app.orders.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.GetMemberUseCase
import app.member.holder.LogOutUseCase
import ordermode.OrderModeHelper
import app.region.Region
import region.GetRegionUseCase
import app.region.usecase.SetRegionUseCase
import app.shoppinglist.ShoppingListSummary2
import app.tracking4.EventTrackerHolder
import listdomain.IsOrderModeUseCase

public class RegionSelectorViewModel(
    public val analyticsManager: EventTrackerHolder,
    public val isOrderModeUseCase: IsOrderModeUseCase,
    public val getMemberUseCase: GetMemberUseCase,
    public val getRegionUseCase: GetRegionUseCase,
    public val setRegionUseCase: SetRegionUseCase,
    public val linesEditor: ShoppingListSummary2,
    public val logOutUseCase: LogOutUseCase,
    public val orderModeHelper: OrderModeHelper
) : ViewModel() {
    public var regionChanging = false
    /** Cleared when the shopper accepts the region shown. */
    public var isVisible = true
    public val loadingState: SingleEventLiveData<Boolean>
    public val lazyState: Lazy<MutableLiveData<OrderState>>
    public val regionLiveData: MutableLiveData<Region>
    public var region: Region

    init {
        // The shopper's order state is read once, at first access (the rules of OrderStatusSupplier's
        // kind 0, which stays out of the build with its other kind).
        lazyState = lazy { MutableLiveData(orderState()) }
        loadingState = SingleEventLiveData()
        // region is read synchronously from the repository during construction, so that lookup
        // runs on whatever thread creates the view model.
        region = getRegionUseCase.regionRepository.getRegion()
        // regionLiveData starts holding the same region, so observers get a value immediately on
        // subscribe.
        regionLiveData = MutableLiveData<Region>().apply { value = region }
    }

    /** Stores the chosen region and logs the member out (see [ChangeRegionContinuation]). */
    public suspend fun logout(): Unit = ChangeRegionContinuation(this)()

    private fun orderState(): OrderState = when {
        getMemberUseCase.getMemberState().isAnonymous ->
            if (linesEditor.isEmpty()) OrderState.ANONYMOUS_WITHOUT_SHOPPING_LIST else OrderState.ANONYMOUS_WITH_SHOPPING_LIST
        !isOrderModeUseCase.isOrderMode() -> OrderState.KNOWN_WITHOUT_ORDER
        orderModeHelper.isReopened -> OrderState.KNOWN_WITH_REOPENED_ORDER
        else -> OrderState.KNOWN_WITH_ORDER
    }
}
