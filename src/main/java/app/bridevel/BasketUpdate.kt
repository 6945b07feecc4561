/*
 * Sealed set of basket change kinds, each carrying its item, so an exhaustive when can cover all
 * four cases.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Item

sealed class BasketUpdate {

    abstract val item: Item

    data class QuantityChanged(override val item: Item) : BasketUpdate()

    data class Removed(override val item: Item) : BasketUpdate()

    data class BonusAchieved(override val item: Item) : BasketUpdate()

    data class BonusMissed(override val item: Item) : BasketUpdate()

}
