/*
 * Seeds a StreetStateHolder with a Content state holding a city and filled, focused house number
 * inputs, then lets HouseNumberDelegate run on it. It checks that both inputs end up Disabled
 * while the city is kept. The state changes asynchronously, so the test polls the shared state
 * instead of asserting at once.
 */
package address.change

import app.address.AddressFormViewState
import app.address.HouseNumberAdditionState
import app.address.HouseNumberState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The house number inputs are disabled when the city of the shared form state changes. */
class HouseNumberDelegateTest {

    @Test
    fun aCityChangeDisablesBothHouseNumberInputs() {
        val holder = StreetStateHolder()
        holder.viewData.value = AddressFormViewState.Content(
            city = "Zaandam",
            houseNumberViewData = HouseNumberState.Default("12", isFocused = true),
            houseNumberAdditionViewData = HouseNumberAdditionState.Default("a"),
        )
        // use closes the delegate after the wait. The loop polls every 10 ms for at most 5
        // seconds; if the state never changes, the assertions below report it.
        HouseNumberDelegate(holder).use {
            val deadline = System.currentTimeMillis() + 5_000
            while ((holder.viewData.value as AddressFormViewState.Content).houseNumberViewData !is HouseNumberState.Disabled &&
                System.currentTimeMillis() < deadline) Thread.sleep(10)
        }
        val content = holder.viewData.value as AddressFormViewState.Content
        assertTrue(content.houseNumberViewData is HouseNumberState.Disabled)
        assertTrue(content.houseNumberAdditionViewData is HouseNumberAdditionState.Disabled)
        assertEquals("Zaandam", content.city)
    }
}
