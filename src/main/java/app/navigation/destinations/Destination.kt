/*
 * Defines the closed set of screens and dialogs the app can navigate to. Screens that need no
 * input are data objects whose toString returns their own name. Screens that need input are data
 * classes that carry that input. Because the interface is sealed, a when over a Destination can be
 * exhaustive, and two destinations with equal arguments compare equal.
 */
package app.navigation.destinations

import advertisement3.AdvertisementModel
import app.bonus.category.BonusCategoryStyle
import bonus6.BonusPeriodModel
import app.bonus.screen.AlvoVanArgs
import java.time.LocalDate
import app.checkout7.Product2

sealed interface Destination {
    data object GarleTroOrderMenu : Destination {
        override fun toString() = "GarleTroOrderMenu"
    }

    data object Login : Destination {
        override fun toString() = "Login"
    }

    data object PushNotificationOptIn : Destination {
        override fun toString() = "PushNotificationOptIn"
    }

    data object ChooseGarleTroDialog : Destination {
        override fun toString() = "ChooseGarleTroDialog"
    }

    data object BonusTermsDestination : Destination {
        override fun toString() = "BonusTermsDestination"
    }

    data object ProductSearchDestination : Destination {
        override fun toString() = "ProductSearchDestination"
    }

    data class ProductDetailDestination(val product: Product2) : Destination

    data class AlmeTia(val product: Product2) : Destination

    data class AdvertisementDestination(val advertisementModel: AdvertisementModel) : Destination

    /**
     * animationAllowed defaults to true, so a caller passes it only to turn the animation off.
     */
    data class QuateVelDestination(
        val quateVelStartDate: LocalDate,
        val animationAllowed: Boolean = true,
    ) : Destination

    data class AlvoVanDestination(
        val alvoVanArgs: AlvoVanArgs,
    ) : Destination

    data class EvmeTixDestination(
        val period: BonusPeriodModel,
    ) : Destination

    /**
     * Carries the section's name, title and style together with the bonus period bounds; nothing
     * here checks that the start date falls before the end date.
     */
    data class BonusCategoryDestination(
        val sectionName: String,
        val sectionTitle: String,
        val style: BonusCategoryStyle,
        val bonusPeriodStartDate: LocalDate,
        val bonusPeriodEndDate: LocalDate,
    ) : Destination

    data class BonusFolderIdentifierDestination(
        val identifier: String,
    ) : Destination

    /**
     * The url is kept as a plain String and is not parsed or checked here.
     */
    data class BonusFolderUrlDestination(
        val url: String,
        val bonusPeriodStartDate: LocalDate,
        val bonusPeriodEndDate: LocalDate,
    ) : Destination
}
