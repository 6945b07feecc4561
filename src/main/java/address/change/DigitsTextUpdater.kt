/*
 * Bound callback that keeps only the digits of the entered postcode text and writes them as a
 * Default postcode into the receiver view model's form state. It retries with compareAndSet until
 * no concurrent write has intervened.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.PostcodeState
import kotlin.jvm.functions.Function1

class DigitsTextUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(searchInput: String) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        var digitsOnly = searchInput.replace(" ", "")
        // Every non-digit is dropped, so "10 0a0" becomes "1000", and text with no digits leaves
        // an empty postcode.
        digitsOnly = digitsOnly.filter { it.isDigit() }

        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            val newValue = content.copy(postcodeViewData = PostcodeState.Default(digitsOnly))
            // compareAndSet fails if viewData changed after the read, and the loop then rebuilds
            // from the newer value.
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
