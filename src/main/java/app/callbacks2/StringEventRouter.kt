package app.callbacks2

import app.benefit.PromoAction

/**
 * Sends a promo action's string value to the handler for its variant, First or Second.
 */
internal class StringEventRouter(
    private val onFirstEvent: (String) -> Unit,
    private val onSecondEvent: (String) -> Unit,
) : (PromoAction) -> Unit {
    override fun invoke(p1: PromoAction) {
        val promoAction = p1
        // The when lists exactly First and Second; any other PromoAction subtype is silently
        // ignored.
        when (promoAction) {
            is PromoAction.First -> { val value = promoAction.value; this.onFirstEvent.invoke(value) }
            is PromoAction.Second -> { val value = promoAction.value; this.onSecondEvent.invoke(value) }
        }
    }
}
