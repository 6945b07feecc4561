/*
 * Bound callback run when a street suggestion is picked. It marks the street as Selected with the
 * suggestion's street and resets the house number to an empty Default with its flag set to true.
 * Both changes go into one compareAndSet update on the receiver view model's viewData.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package address.change

import kotlin.jvm.internal.FunctionReferenceImpl
import app.address.AddressFormViewState
import app.address.HouseNumberState
import app.address.StreetState
import kotlin.jvm.functions.Function1

class SuggestionClearUpdater(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<StreetState.StreetSuggestion, Unit> {

    override fun invoke(streetSuggestion: StreetState.StreetSuggestion) {

        val viewData = (receiver as AddressChangeBelgiumViewModel).viewData

        while (true) {
            val prevValue = viewData.value
            val content = when (prevValue) {
                is AddressFormViewState.Content -> prevValue
                AddressFormViewState.Loading -> AddressFormViewState.Content()
            }
            // Street and house number change in one copy, so this update never writes a new street
            // alongside the old house number.
            val newValue = content.copy(
                streetViewData = StreetState.Selected(streetSuggestion.street),
                houseNumberViewData = HouseNumberState.Default("", true)
            )
            if (viewData.compareAndSet(prevValue, newValue)) {
                break
            }
        }
    }
}
