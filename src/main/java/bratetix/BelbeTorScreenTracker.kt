/*
 * Maps each ScanScreenListener callback to a path-based screen event on the tracker. Most
 * callbacks send a NavigationRequest with a fixed path, the product list and product popup use
 * their own screen types, and error popups build their path from level and code.
 */
package bratetix

import app.tracking6.EventTracker
import velvetia.PopupScreen
import velvetia.ProductPopupScreen
import velvetia.ProductsScreen
import app.hilt.injection.LogLevel
import app.navigation.NavigationRequest
import nl.ah.appie.dto.belbetor.Item
import java.util.Locale

class BelbeTorScreenTracker(
    val eventTracker: EventTracker,
) : ScanScreenListener {

    override fun showCheckout() {
        eventTracker.track(NavigationRequest("/velvetia/checkout"))
    }

    override fun showBraleVikItem() {
        eventTracker.track(NavigationRequest("/velvetia/persoonlijke-bonus-item"))
    }

    override fun showFendatiaPopup() {
        eventTracker.track(NavigationRequest("/airmileskaart-popup"))
    }

    override fun showProducts() {
        ProductsScreen(
            path = "/velvetia/producten"
        )
            .let { eventTracker.track(it) }
    }

    /**
     * The path embeds nasaNr and description as they are, and isUserLoggedIn is ignored.
     */
    override fun showProductPopup(item: Item, isUserLoggedIn: Boolean) {
        ProductPopupScreen(
            path = "/producten/product-popup/${item.nasaNr}/${item.description}"
        )
            .let { eventTracker.track(it) }
    }

    override fun showErrorPopup(title: String?, message: String, level: LogLevel, code: String) {
        // For example, level ERROR with code "NO_NETWORK" becomes "/error-popup/no-network". The
        // replace after format also turns any space into a hyphen, and title and message are not
        // reported.
        val popupCode = code.lowercase(Locale.getDefault()).replace('_', '-')
        // The when is used as a value, so it must cover every LogLevel, and a new level will not
        // compile until it has a branch here.
        val popupType = when (level) {
            LogLevel.INFO -> "info"
            LogLevel.ERROR -> "error"
            LogLevel.SCAN_ERROR -> "scan-error"
            LogLevel.SCAN_QUESTION -> "scan-question"
        }

        PopupScreen(
            path = "/%s-popup/%s".format(
                popupType,
                popupCode,
            )
                .replace(' ', '-')
        )
            .let { eventTracker.track(it) }
    }

    override fun showBenefits() {
        eventTracker.track(NavigationRequest("/velvetia/jouw-voordeel"))
    }

    override fun showTerms() {
        eventTracker.track(NavigationRequest("/velvetia/voorwaarden"))
    }
}
