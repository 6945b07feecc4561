@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.order.completed

import kotlin.jvm.internal.FunctionReferenceImpl
import app.checkout.viewdata.ViewState
import kotlinx.coroutines.flow.update
import kotlin.Unit

class OnSnackBarDismissed(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Unit {

    override fun invoke() {
        val uiStateMutable = (receiver as OrderCompletedViewModel)._uiState
        // Only Content carries a snackbar message; in any other state the dismissal leaves the
        // state untouched.
        val value = uiStateMutable.value
        if (value is ViewState.Content) {
            // The copy is built from the current value at the time of the update
            uiStateMutable.update { current ->
                if (current is ViewState.Content) current.copy(snackBarMessageViewData = null) else current
            }
        }
    }
}
