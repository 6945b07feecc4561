/*
 * Bundles the mappers and use cases behind the slots screen and lazily builds the SlotsMapper that
 * lays out the slot list.
 */
package app.slotdisplay

import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkout.address.CheckoutAddressMapper
import app.order.renbenor.RenbenorMethodMapper

internal class SlotsScreenDataMaker(
    val addressViewDataMaker: CheckoutAddressMapper,
    val daySlotViewDataMaker: DaySlotViewDataMaker,
    val getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
    val itemsMapperFactory: SlotsMapperFactory,
    val methodViewDataMaker: RenbenorMethodMapper,
    val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
) {
    // Picks the price-grouped or time-sorted mapper on first use
    val lazyItems: Lazy<SlotsMapper> = lazy {
        // The flag is read only on first access; the chosen mapper then stays for this instance,
        // and lazy's default mode synchronizes that first build.
        if (itemsMapperFactory.shouldShowSortingByPriceUseCase.shouldShowSynoVexPromo()) {
            PriceGroupedSlotsMapper(itemsMapperFactory.slotViewDataMapper)
        } else {
            TimeSortedSlotsMapper(itemsMapperFactory.slotViewDataMapper)
        }
    }

}
