/*
 * One invokable object serves as three different callbacks, chosen by kind: 0 opens the barcode
 * scanner, 1 returns the stored ListResult, and any other kind sets a graphics layer's alpha. Each
 * branch casts its argument first, so an argument of the wrong type throws ClassCastException.
 */
package app.hilt.fragment2

import analytics.QrCodeClickEvent
import android.content.Intent
import android.content.res.Resources
import platform.bridge.GraphicsLayerScope
import nl.ah.appie.barcode.scanner.BarcodeActivity
import results.ListResult
import state.State
import app.recipe.ui4.RecipeComposables

class BarcodeFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 1 with no target, so invoke returns null.
     */
    constructor() : this(null, 1)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as Resources
                val fragment = target as InjectableFragment
                fragment.eventTracker.track(QrCodeClickEvent)
                val activity = fragment.requireActivity()
                fragment.startActivity(Intent(activity, BarcodeActivity::class.java))
                return Unit
            }
            1 -> {
                value as List<*>
                return target as ListResult?
            }
            else -> {
                val scope = value as GraphicsLayerScope
                // The alpha is the complement of the animated fraction: 0.25 gives 0.75.
                scope.alpha = 1 - RecipeComposables.animatedFraction(target as State)
                return Unit
            }
        }
    }
}
