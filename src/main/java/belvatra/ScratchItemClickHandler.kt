/*
 * One-argument callback that forwards a clicked OfferItemViewData to the bound view model's
 * scratched-list paging check, run in a coroutine on viewModelScope so the non-suspending invoke
 * returns at once.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import androidx.lifecycle.viewModelScope
import app.offers.view.OfferItemViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ScratchItemClickHandler(
    arity: Int,
    flags: Int,
    javaClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags),
    Function1<OfferItemViewData, Unit> {
    override fun invoke(item: OfferItemViewData) {
        // The cast throws ClassCastException if the receiver is another type.
        val viewModel = this.receiver as BelvaTraDetailsViewModel
        viewModel.viewModelScope.launch {
            viewModel.scratchedListDetermineIfAdditionalPageShouldBeLoaded(item)
        }
    }
}
