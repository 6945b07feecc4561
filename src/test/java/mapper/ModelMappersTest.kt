/*
 * Checks the extension mappers that turn address lookup errors into UI states. Belgian errors go
 * through toDialogModel into LookupState dialog messages, and Dutch errors go through
 * toBannerModel into AddressDescriptionState banners. The expected values are compared by equality
 * of their string resource ids or raw text.
 */
package mapper

import address.usecase.LookupAddressForBelgiumUseCase.LookupAddressForBelgiumError
import address.usecase.LookupAddressForNetherlandsUseCase.LookupAddressForNetherlandsError
import app.address.AddressDescriptionState
import app.address.LookupState
import app.checkout7.AddressModel
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelMappersTest {

    @Test
    fun belgianLookupErrorsBecomeDialogStates() {
        // Ambiguous and invalid Belgian addresses both map to the same multiple-addresses message.
        val multiple = LookupState.Error(ResourceString(R.string.cpl_address_multiple_addresses_dialog_message))
        assertEquals(multiple, LookupAddressForBelgiumError.AmbiguousAddress.toDialogModel())
        assertEquals(multiple, LookupAddressForBelgiumError.InvalidAddress.toDialogModel())
        assertEquals(
            LookupState.Error(ResourceString(R.string.cpl_address_unable_to_load_address)),
            LookupAddressForBelgiumError.FailedLoadingAddress.toDialogModel()
        )
    }

    @Test
    fun unavailableDutchAddressShowsTheAddressAsNotSupported() {
        // The zip code is set here but does not appear in the expected banner text.
        val address = AddressModel(street = "Main", houseNumber = "12", houseNumberExtra = "a", zipCode = "1011AB", city = "Town")
        // Street, then house number with its extra appended directly, then the city: "Main" + "
        // 12" + "a" + ", Town" gives "Main 12a, Town".
        assertEquals(
            AddressDescriptionState.NotSupported(RawString("Main 12a, Town")),
            LookupAddressForNetherlandsError.UnavailableAddress(address).toBannerModel()
        )
        assertEquals(
            AddressDescriptionState.Error(ResourceString(R.string.cpl_address_unable_to_load_address)),
            LookupAddressForNetherlandsError.FailedLoadingAddress.toBannerModel()
        )
    }
}
