/*
 * Screen and popup callbacks during scanning. BelbeTorScreenTracker reports them as paths and
 * LansazaScreenTracker as typed events.
 */
package bratetix

import app.hilt.injection.LogLevel
import nl.ah.appie.dto.belbetor.Item

interface ScanScreenListener {
    fun showCheckout()

    fun showBraleVikItem()

    fun showFendatiaPopup()

    fun showProducts()

    fun showProductPopup(item: Item, isUserLoggedIn: Boolean)

    fun showErrorPopup(title: String?, message: String, level: LogLevel, code: String)

    fun showBenefits()

    fun showTerms()
}
