/*
 * Runs a deferred click action picked by kind: 0 forwards swipe-to-delete to the cart adapter, and
 * any other value starts a login denial on the MFA view model. The arguments are cast to match
 * kind, so a mismatch throws ClassCastException.
 */
package app.cart.ui

import androidx.lifecycle.viewModelScope
import app.model.basket.SmallProductCardViewData
import app.mfa.MfaState
import app.mfa.MfaViewModel
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ButtonActionTask(
    val target: Any,
    val kind: Int,
    val arg1: Any,
    val arg2: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as CartItemsAdapter).onSwipeToDelete(
                arg1 as ItemRelativePosition,
                arg2 as SmallProductCardViewData
            )
            else -> {
                val outer = target as MfaViewModel
                val uuid = arg1 as String
                val code = arg2 as String
                val rc = outer.state
                // The state moves to Denying before the launch, so a second click fails this check
                // with IllegalStateException.
                check(rc.value == MfaState.WaitingForResponse) {
                    "Unexpected secondary button click in state ${rc.value}"
                }
                rc.update { MfaState.Denying }
                outer.denyJob = outer.viewModelScope.launch {
                    outer.denyLogin(uuid, code)
                }
            }
        }
    }
}
