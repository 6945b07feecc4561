/*
 * Runs one of five actions, picked by the fixed index given at construction, each time it is
 * called with a single argument. Each case casts the captured target and the argument to its own
 * types, then acts: it sets a semantics content description, opens store directions, emits a
 * favorite result, closes checkout or shows a notice dialog. If the index, target and argument
 * don't match, the call fails with a ClassCastException.
 */
package app.quantity2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.U_2
import app.hilt.injection.LogLevel
import app.hilt.injection.MessageDialogFragment
import app.hilt.injection.NoticeDialogFragment
import app.model3.Member2
import app.navigation2.FavoriteResult
import app.store.model.StoreModel
import checkout2.CheckOutAction
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import nl.ah.appie.store.ui.StoreDetailFragment

class ActionCallback(val target: Any?, val index: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit {
        // Indexes 0 to 3 each choose their own case. Any other value, including a negative one,
        // falls through to the dialog case.
        when(index) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = target as String
            }
            1 -> {
                val activity = (target as StoreDetailFragment).requireActivity()
                StoreDetailFragment.openDirections(activity, p1 as StoreModel)
            }
            2 -> {
                (target as MutableSharedFlow<FavoriteResult>).tryEmit(p1 as FavoriteResult)
            }
            3 -> {
                // Checkout is closed only once the member reports completion. Otherwise the call
                // does nothing.
                if ((p1 as Member2).isCompleted) {
                    (target as U_2<CheckOutAction>).m(CheckOutAction.CloseCheckOut(false))
                }
            }
            else -> {
                val activity = target as BelbetorCheckoutActivity
                val bundle = NoticeDialogFragment.createArguments(
                    type = LogLevel.INFO,
                    title = 2131954403,
                    message = 2131954402,
                    cancelable = false,
                    requestKey = "full_verification",
                )
                val dialog = MessageDialogFragment()
                // Cancelability is copied from the built arguments onto the dialog itself, so the
                // dialog matches the cancelable = false passed above.
                dialog.isCancelable = bundle.getBoolean("arg_cancelable")
                dialog.arguments = bundle
                activity.showDialog(dialog)
            }
        }
    }
}
