/*
 * Orders slot models for display in three groups: open-eco slots first, then available other
 * slots, then unavailable ones. The promo use case's flag picks the comparator for the first two
 * groups, and the last group always sorts by start time.
 */
package slot.selector

import ordermode.OrderModeHelper
import app.slot.SlotModel
import app.order6.startTimeComparator
import app.order6.timeRangeComparator
import app.tracking6.EventTracker
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase

class OrderItemSorter(
    val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
    val shouldShowSortingByPriceUseCase: ShouldShowSynoVexPromoUseCase,
    val getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
    val orderModeHelper: OrderModeHelper,
    val eventTracker: EventTracker,
) {

    fun sortItems(items: List<SlotModel>): List<SlotModel> {
        // Partition keeps input order in both lists, e.g. [A open-eco, B, C open-eco] gives [A, C]
        // and [B].
        val (remainingOpenEcoItems, nonOpenEcoItems) = items.partition { it.isOpenEco }
        // The flag picks the comparator for open-eco and available items; unavailable items always go by start time
        val comparator = if (shouldShowSortingByPriceUseCase.shouldShowSynoVexPromo()) {
            timeRangeComparator()
        } else {
            startTimeComparator()
        }

        val sortedRemainingOpenEcoItems = remainingOpenEcoItems.sortedWith(comparator)
        val sortedAvailableNonOpenEcoItems = nonOpenEcoItems.filterNot { it.isUnavailable }.sortedWith(comparator)
        // An unavailable slot lands here even when the flag would sort others by time range.
        val sortedUnavailableNonOpenEcoItems = nonOpenEcoItems.filter { it.isUnavailable }.sortedWith(startTimeComparator())

        // The groups never interleave, so an early unavailable slot still follows every available
        // one, and empty input returns an empty list.
        return sortedRemainingOpenEcoItems + sortedAvailableNonOpenEcoItems + sortedUnavailableNonOpenEcoItems
    }
}
