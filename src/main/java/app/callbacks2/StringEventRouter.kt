package app.callbacks2

import app.benefit.PromoAction

/**
 * Sends a promo action's link to the handler for its variant, Link or ShowAll.
 */
internal class StringEventRouter(
    private val onFirstEvent: (String) -> Unit,
    private val onSecondEvent: (String) -> Unit,
) : (PromoAction) -> Unit {
    override fun invoke(p1: PromoAction) {
        val promoAction = p1
        // The when lists exactly Link and ShowAll; any other PromoAction subtype is silently
        // ignored.
        when (promoAction) {
            is PromoAction.Link -> { val value = promoAction.link; this.onFirstEvent.invoke(value) }
            is PromoAction.ShowAll -> { val value = promoAction.link; this.onSecondEvent.invoke(value) }
            else -> Unit
        }
    }
}
