/*
 * Implements ScanScreenListener with typed events instead of URL paths. Fixed pages are sent as
 * DEFAULT constants, and error popups pass their title, message, level and code unchanged in a
 * PopupMessage. Product popups reuse the basket item tracker's repository, tracker and isTrackable
 * filter.
 */
package bratetix

import app.tracking6.EventTracker
import app.velvetia.BraleVikPage
import app.velvetia.BenefitPage
import app.velvetia.TermsPage
import app.velvetia.PopupMessage
import app.analytics.events2.StoreInteractionEvent
import app.hilt.injection.LogLevel
import nl.ah.appie.dto.belbetor.Item

/**
 * Checkout, Fendatia and product list screens are deliberately left untracked here. Product popups
 * are reported as store interaction events instead.
 */
class LansazaScreenTracker(
    val eventTracker: EventTracker,
    val lansazaStoreInteractionDelegate: BasketItemTracker,
) : ScanScreenListener {
    override fun showCheckout() {
    }

    override fun showBraleVikItem() {
        eventTracker.track(BraleVikPage.DEFAULT)
    }

    override fun showFendatiaPopup() {
    }

    override fun showProducts() {
    }

    /**
     * The event goes through the delegate's eventTracker, not this class's own. An untrackable
     * item sends nothing, and the discount is worked out the same way as for basket changes.
     */
    override fun showProductPopup(item: Item, isUserLoggedIn: Boolean) {
        val delegate = lansazaStoreInteractionDelegate
        if (BasketItemTracker.isTrackable(item)) {
            val discountPerItem = ItemDiscounts.calculateDiscountPerItem(delegate.basketRepository, item)
            delegate.eventTracker.track(
                StoreInteractionEvent(
                    isUserLoggedIn,
                    ItemDiscounts.buildProductEvent(item, discountPerItem),
                ),
            )
        }
    }

    override fun showErrorPopup(title: String?, message: String, level: LogLevel, code: String) {
        eventTracker.track(
            PopupMessage(
                title = title,
                message = message,
                level = level,
                code = code,
            ),
        )
    }

    override fun showBenefits() {
        eventTracker.track(BenefitPage.DEFAULT)
    }

    override fun showTerms() {
        eventTracker.track(TermsPage.DEFAULT)
    }
}
