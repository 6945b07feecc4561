/*
 * Sealed marker for card view data that also counts as a DiscountEvent.
 */
package bonus

import app.bonus.card.DiscountEvent

sealed interface AlvoVanCardViewData : DiscountEvent
