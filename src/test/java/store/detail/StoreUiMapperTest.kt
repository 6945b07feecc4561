/*
 * Builds one StoreModel through the store helper, changing only its opening hours and format code,
 * and checks the title, subtitle, distance and icon of the row that toStoreUiModel gives back.
 */
package store.detail

import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.dates.formatTime
import app.label.text.RawString
import app.label.text.ResourceString
import app.store.model.OpeningHoursModel
import app.store.model.StoreModel
import com.eldevex.albertheijn.R
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A store list row from a store: its address line, its opening text for now, its distance and its
 * format's icon.
 */
@RunWith(RobolectricTestRunner::class)
class StoreUiMapperTest {

    private fun store(openingHours: List<OpeningHoursModel>?, formatCode: String) = StoreModel(
        1234, AddressModel("Dorpsstraat", "1", null, "1234AB", "Zaandam", "NLD"), openingHours, "843 m", formatCode,
        Coordinates(longitude = 4.8, latitude = 52.4), null, emptyList(),
    )

    @Test
    fun openStoreShowsItsClosingTimeAndItsFormatIcon() {
        val until = LocalTime.of(23, 59, 59)
        // Hours from midnight to 23:59:59 today cover whatever time the test runs at, so the store
        // counts as open and the subtitle carries the closing time.
        val row = store(listOf(OpeningHoursModel(LocalDate.now(), LocalTime.MIDNIGHT, until)), "XL").toStoreUiModel()
        assertEquals(RawString("Dorpsstraat 1, Zaandam"), row.title)
        assertEquals(ResourceString(R.string.gb_store_open_until, listOf(formatTime(until))), row.subTitle)
        assertEquals(RawString("843 m"), row.distance)
        assertEquals(R.drawable.ah_ic_storelocator_storetype_xl, row.iconResId)
    }

    @Test
    fun storeWithoutComingHoursIsTemporarilyClosed() {
        // A null hours list gives the temporarily-closed text with null format arguments. The
        // REGULAR format code gives the default icon.
        val row = store(null, "REGULAR").toStoreUiModel()
        assertEquals(ResourceString(R.string.gb_store_details_temporarily_closed, null), row.subTitle)
        assertEquals(R.drawable.ah_ic_storelocator_storetype_default, row.iconResId)
    }
}
