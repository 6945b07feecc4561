/*
 * Sets the shared state to 3 whenever Compose forgets or abandons this remembered object; being
 * remembered does nothing.
 */
package tooltip

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.MutableState

class TooltipStateCallbacks(val state: MutableState<Int>) : RememberObserver {
    override fun onRemembered(): Unit {}
    override fun onForgotten(): Unit { setStateInt(state, 3) }
    override fun onAbandoned(): Unit { setStateInt(state, 3) }
}
