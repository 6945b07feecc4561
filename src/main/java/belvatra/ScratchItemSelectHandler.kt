/*
 * One-argument callback that hands an OfferItemViewData to the bound view model's redeemed-list
 * paging check, launched on viewModelScope so the non-suspending invoke returns at once; it
 * differs from ScratchItemClickHandler only in which view model method it calls.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package belvatra

import androidx.lifecycle.viewModelScope
import app.offers.view.OfferItemViewData
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ScratchItemSelectHandler(
    arity: Int,
    flags: Int,
    javaClass: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags),
    Function1<OfferItemViewData, Unit> {
    override fun invoke(item: OfferItemViewData) {
        val viewModel = this.receiver as BelvaTraDetailsViewModel
        viewModel.viewModelScope.launch {
            viewModel.redeemedListDetermineIfAdditionalPageShouldBeLoaded(item)
        }
    }
}
