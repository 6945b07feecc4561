package app.slotdisplay

import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkout.address.CheckoutAddressMapper
import app.order.renbenor.RenbenorMethodMapper

internal class SlotsScreenDataMaker(
    private val addressViewDataMaker: CheckoutAddressMapper,
    private val daySlotViewDataMaker: DaySlotViewDataMaker,
    private val getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
    private val itemsMapperFactory: SlotsMapperFactory,
    private val methodViewDataMaker: RenbenorMethodMapper,
    private val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
) {
    // Picks the price-grouped or time-sorted mapper on first use
    private val lazyItems: Lazy<SlotsMapper> = lazy {
        if (itemsMapperFactory.shouldShowSortingByPriceUseCase.shouldShowSynoVexPromo()) {
            PriceGroupedSlotsMapper(itemsMapperFactory.slotViewDataMapper)
        } else {
            TimeSortedSlotsMapper(itemsMapperFactory.slotViewDataMapper)
        }
    }

}
