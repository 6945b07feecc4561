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
    public val loadingState: SingleEventLiveData<Boolean>
    public val lazyState: Lazy<MutableLiveData<Boolean>>
    public val regionLiveData: MutableLiveData<Region>
    public var region: Region

    init {
        // The lazy holder captures regionChanging at first access, not at construction; later
        // changes to the flag do not update it.
        lazyState = lazy { MutableLiveData(regionChanging) }
        loadingState = SingleEventLiveData()
        // region is read synchronously from the repository during construction, so that lookup
        // runs on whatever thread creates the view model.
        region = getRegionUseCase.regionRepository.getRegion()
        // regionLiveData starts holding the same region, so observers get a value immediately on
        // subscribe.
        regionLiveData = MutableLiveData<Region>().apply { value = region }
    }
}
