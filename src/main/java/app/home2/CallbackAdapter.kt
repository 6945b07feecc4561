/*
 * Picks one side effect by kind: store an Int on HomeFragment, forward a String to a wrapped
 * lambda, clear a Boolean state, set a content description, or report a back press.
 */
package app.home2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.checkout.payment2.PaymentMethodFragment

/**
 * Shared one-argument callback whose behaviour is selected by [kind].
 */
class CallbackAdapter(val v: Any, val kind: Int) : (Any?) -> Any {
    /**
     * A v or p1 of the wrong type throws ClassCastException, and any kind other than 0 to 3 takes
     * the back-press branch.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { (v as HomeFragment).pendingRequestCode = p1 as Int; Unit }
        1 -> { (v as (String) -> Unit)(p1 as String) }
        2 -> { (v as androidx.compose.runtime.MutableState<Boolean>).value = false; Unit }
        3 -> { (p1 as SemanticsPropertyReceiver).contentDescription = v as String; Unit }
        else -> { (v as PaymentMethodFragment).viewModel.onBackPressed(); Unit }
    }
}
