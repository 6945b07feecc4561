/*
 * Bound callback for house-number input that stores the text without spaces as a Default house
 * number. In the same atomic update it resets the house-number addition, and disables it while the
 * house number is blank.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import kotlin.jvm.functions.Function1

class SearchTextUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(searchInput: String) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        // Only spaces are removed, so "1 2a" becomes "12a".
        val digitsOnly = searchInput.replace(" ", "")

        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            val newValue = content.copy(
                houseNumberViewData = HouseNumberState.Default(digitsOnly, false),
                houseNumberAdditionViewData = if (digitsOnly.isBlank()) {
                    HouseNumberAdditionState.Disabled()
                } else HouseNumberAdditionState.Default("")
            )
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
