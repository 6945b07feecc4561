package app.bonus.category

import app.bonus.screen.AlvoVanArgs
import app.checkout7.Product2

/**
 * What the bonus category grid asks its screen to do: open a bonus group, open a product's details,
 * or reload.
 */
sealed interface BonusCategoryEvent {
    data class AlvoVanOpened(val alvoVanArgs: AlvoVanArgs) : BonusCategoryEvent

    data class ProductDetailsOpened(val product: Product2) : BonusCategoryEvent

    data object Reload : BonusCategoryEvent
}
