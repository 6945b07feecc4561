/*
 * Wraps one of three targets as a one-argument callback. The value of kind picks the action: set a
 * Boolean state, finish a checkout activity, or send a click event.
 */
package app.buttons

import androidx.compose.runtime.MutableState
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import shop.ui.events.ViewEvent

class GarleTroActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Each branch casts its argument differently: kind 0 needs a Boolean, the fallback needs a
        // String, and kind 1 ignores it.
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = it as Boolean
            1 -> {
                val activity = target as BelbetorCheckoutActivity
                activity.setResult(55)
                activity.finish()
            }
            else -> (target as (ViewEvent) -> Unit).invoke(
                ViewEvent.PreviouslyBoughtClickEvent(title = it as String),
            )
        }
    }
}
