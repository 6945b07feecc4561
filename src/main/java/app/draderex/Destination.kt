/*
 * Navigation targets as a sealed set, so a `when` over Destination must cover each case. Data
 * objects take no arguments; the data classes carry the model to show and, where present, an
 * `asPreview` flag.
 */
package app.draderex

import app.bonus.screen.AlvoVanArgs
import bonus6.AlvoVanModel
import app.checkout7.Product2

internal sealed interface Destination {
    data object BackDestination : Destination

    data class AlvoVanDestination(
        val alvoVan: AlvoVanModel,
        val alvoVanArgs: AlvoVanArgs,
        val asPreview: Boolean
    ) : Destination

    data object InfoDestination : Destination

    data class ProductDetailDestination(val product: Product2, val asPreview: Boolean) : Destination

    /**
     * When the caller gives no name, `parentScreenName` defaults to "bonus box".
     */
    data class PremiumPromotionDestination(
        val parentScreenName: String = "bonus box"
    ) : Destination
}
