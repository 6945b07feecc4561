/*
 * Bound callback for street text input that writes the raw text, unchanged, as a Default street
 * with its flag false. This replaces any Selected street in the receiver view model's form state.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.StreetState
import kotlin.jvm.functions.Function1

class TextInputUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(text: String) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        // Rereads viewData on each pass. compareAndSet only succeeds if nothing else changed the
        // value since the read, and a Loading state is swapped for a default Content.
        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            val newValue = content.copy(streetViewData = StreetState.Default(text, false))
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
