/*
 * Zero-argument callback that, when invoked, launches a coroutine in the bound view model's
 * viewModelScope and reloads the redeemed list through its presenter, but only while the screen
 * state is a Result.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Launch callback bound to a BelvaTraDetailsViewModel receiver.
 */
class DetailsLaunchAction(
    arity: Int,
    flags: Int,
    javaClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {
        val viewModel = this.receiver as BelvaTraDetailsViewModel

        viewModel.run {
            viewModelScope.launch {

                // Any state other than Result ends the coroutine here, so nothing is loaded.
                val screenState = screenState.value as? BelvaTraScreenState.Result ?: return@launch

                redeemedListPresenter.loadItems()
            }
        }
    }
}
