/*
 * Bound one-argument callback that stores the typed text, minus its spaces, as the house-number
 * addition in the receiver view model's form state. The receiver is cast to
 * AddressChangeBelgiumViewModel on every call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.HouseNumberAdditionState
import kotlin.jvm.functions.Function1

class DigitsOnlyUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(text: String) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                // A Loading state becomes a default Content, so the edit still lands.
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            // Only spaces are removed, so "12 b" becomes "12b" while letters and other characters
            // stay.
            val newValue = content.copy(houseNumberAdditionViewData = HouseNumberAdditionState.Default(text.replace(" ", "")))
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
