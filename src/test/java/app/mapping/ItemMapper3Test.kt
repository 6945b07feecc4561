/*
 * Runs ItemMapper3 with overload 0 on a rating query result and with overload 1 on a
 * favourite-store query result, then checks the StoreModel built from a hand-made Store. The store
 * helper fills every field and lets the address and distance be overridden, so the null cases can
 * be exercised. toStore is also called directly with a null argument.
 */
package app.mapping

import app.graphql3.FavoriteStoreQuery
import app.graphql3.FetchRecipeMemberRatingQuery
import app.ixnobex.Store
import app.model4.StoresType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rating.response.MemberRatingResponse
import store.search.toStore
import app.store.model.StoreModel
import java.time.LocalDate
import java.time.LocalTime

/** The GraphQL result mappers for a member's recipe rating (overload 0) and the favourite store (any other). */
@RunWith(RobolectricTestRunner::class)
class ItemMapper3Test {

    private fun store(
        address: Store.Address? = Store.Address("Dam", "1", "a", "1012JS", "Amsterdam", "NL"),
        distance: Double? = 1250.0,
    ) = Store(
        id = 1234,
        address = address,
        openingDays = listOf(listOf(Store.OpeningDay("2026-12-14", Store.OpeningHour("08:00", null)))),
        geoLocation = Store.GeoLocation(latitude = 52.37, longitude = 4.89),
        phone = "020-1234567",
        storeType = StoresType.XL,
        services = listOf(Store.Service("NO_SUCH_CODE", "Something", "S")),
        distance = distance,
    )

    @Test
    fun mapsTheFavouriteStoreToTheStoreModel() {
        // The result is cast to StoreModel because the mapper's return type is not StoreModel.
        val model = ItemMapper3(1).invoke(
            FavoriteStoreQuery.Data(FavoriteStoreQuery.StoresFavouriteStore("Stores", store())), emptyList()
        ) as StoreModel

        assertEquals(1234, model.storeNumber)
        assertEquals("Amsterdam", model.addressModel.city)
        // The XL store type is carried as its name in formatCode.
        assertEquals("XL", model.formatCode)
        assertEquals(52.37, model.location.latitude, 0.0)
        // The opening day string becomes a LocalDate, the 08:00 start becomes a LocalTime, and the
        // null closing time stays null.
        assertEquals(LocalDate.of(2026, 12, 14), model.openingHours!!.single().date)
        assertEquals(LocalTime.of(8, 0), model.openingHours!!.single().fromTime)
        assertNull(model.openingHours!!.single().untilTime)
        // Without the member's coordinates the distance is not shown.
        assertNull(model.formattedDistance)
        // An unknown service code keeps the service without a code.
        assertNull(model.services.single().code)
        assertEquals("Something", model.services.single().description)
    }

    @Test
    fun noFavouriteStoreOrAStoreWithoutAddressMapsToNull() {
        // A null favourite store maps to null rather than throwing.
        assertNull(ItemMapper3(1).invoke(FavoriteStoreQuery.Data(null), emptyList()))
        // A store without an address yields null from toStore, even though every other field is
        // filled.
        assertNull(store(address = null).toStore(null))
    }

    @Test
    fun mapsTheMemberRating() {
        assertEquals(
            MemberRatingResponse(4),
            ItemMapper3(0).invoke(FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData(4), emptyList())
        )
    }
}
