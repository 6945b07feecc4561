/*
 * One untyped two-argument callback whose behaviour depends on mode. Mode 0 casts its arguments to
 * a position and a card and then does nothing with them. Any other mode stores p2 as the content
 * of the terms object given in p1.
 */
package campaign.ui

import app.checkout.ZalbeBexFormTerms
import bonus.ProductOfferCardViewData
import app.swipe.ItemRelativePosition
import kotlin.jvm.functions.Function2

class SwitchableFunction2(private val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In either branch, an argument of the wrong type fails at its cast before anything else
        // runs.
        when (mode) {
            0 -> {
                val position = p1 as ItemRelativePosition
                val card = p2 as ProductOfferCardViewData
                return Unit
            }
            else -> {
                val terms = p1 as ZalbeBexFormTerms
                @Suppress("UNCHECKED_CAST")
                val content = p2 as Function3<Any?, Any?, Any?, Any?>
                // This mutates the passed terms object in place, and the result is always Unit.
                terms.content = content
                return Unit
            }
        }
    }
}
