/*
 * Bound callback run when a postcode suggestion is picked. It writes the suggestion's postcode as
 * Selected and copies its city into the receiver view model's form state, using the same
 * compareAndSet retry loop as the other updaters.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.PostcodeState
import kotlin.jvm.functions.Function1

class SuggestionSelectedUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<PostcodeState.PostcodeSuggestion, Unit> {

    override fun invoke(suggestion: PostcodeState.PostcodeSuggestion) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            // Postcode and city come from one suggestion and are set in a single copy, so they
            // stay paired even under concurrent updates.
            val newValue = content.copy(
                postcodeViewData = PostcodeState.Selected(suggestion.postcode),
                city = suggestion.city
            )
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
