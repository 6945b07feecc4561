@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a BelvaTraDetailsViewModel receiver; retries the opt-in
 * flow after an error.
 */
internal class ErrorRetryClickAction(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val presenter = receiver as BelvaTraDetailsViewModel
        // Loading is set first so the error state is replaced before the opt-in observation
        // restarts.
        presenter.screenState.value = ContentState.Loading
        presenter.observeOptInActionAndFetchCampaign()
    }
}
