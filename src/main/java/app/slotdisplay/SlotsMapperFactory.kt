/*
 * Supplies the flag and slot mapper that SlotsScreenDataMaker needs to build a SlotsMapper.
 */
package app.slotdisplay

import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase

class SlotsMapperFactory(
    val shouldShowSortingByPriceUseCase: ShouldShowSynoVexPromoUseCase,
    val slotViewDataMapper: SlotViewDataMapper,
)
