/*
 * Turns each address form state into a lookup input, or into null while any required field is
 * missing or invalid. It wraps the upstream flow and emits exactly one value per upstream state,
 * so downstream operators see every change.
 */
package address.change

import app.address.AddressFormViewState
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import app.address.PostcodeState
import app.address.StreetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AddressLookupFlow(
    private val upstream: Flow<AddressFormViewState>,
) : Flow<AddressLookupInput?> {
    override suspend fun collect(collector: FlowCollector<AddressLookupInput?>) {
        upstream.collect(object : FlowCollector<AddressFormViewState> {
            override suspend fun emit(value: AddressFormViewState) {
                (value as AddressFormViewState.Content).run {
                    val postcodeViewData = postcodeViewData
                    // Only a selected postcode counts. Non-digits are dropped before matching
                    // postcodePattern, so '1000 ' is checked as '1000'.
                    val postcode =
                        (postcodeViewData as? PostcodeState.Selected)?.postcode
                            ?.filter { it.isDigit() }
                            ?.takeIf { it.matches(AddressLookupInput.postcodePattern) }

                    val city = city?.trim()?.takeIf { it.isNotBlank() }

                    val streetViewData = streetViewData
                    val street = (streetViewData as? StreetState.Selected)?.street

                    val houseNumberViewData = houseNumberViewData
                    // Must parse as an integer after trimming: ' 12 ' gives 12, while '12a' gives
                    // null and blocks the lookup.
                    val houseNumber =
                        (houseNumberViewData as? HouseNumberState.Default)?.houseNumber
                            ?.trim()
                            ?.toIntOrNull()

                    val houseNumberAdditionViewData = houseNumberAdditionViewData
                    // Optional: a blank addition becomes null but does not block the lookup.
                    val houseNumberAddition = (houseNumberAdditionViewData as?
                        HouseNumberAdditionState.Default)?.houseNumberAddition?.trim()
                        ?.takeIf { it.isNotBlank() }

                    // An input is only emitted once every required field is filled in
                    val lookupInput = if (postcode == null
                            || city == null
                            || street == null
                            || houseNumber == null) {
                        null
                    } else {
                        AddressLookupInput(
                            postcode = postcode,
                            city = city,
                            street = street,
                            houseNumber = houseNumber,
                            houseNumberAddition = houseNumberAddition,
                        )
                    }
                    // Null is emitted too, so the view model can clear stale lookup state.
                    collector.emit(lookupInput)
                }
            }
        })
    }
}
