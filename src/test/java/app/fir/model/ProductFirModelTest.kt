/*
 * Writes a ProductFirModel into an Android Parcel and reads it back through CREATOR. The model
 * holds contacts, two descriptions (one without a feature type) and a CO2 value. Each part is then
 * compared with the original by equality.
 */
package app.fir.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductFirModelTest {
    @Test
    fun contactsDescriptionAndCo2SurviveAParcel() {
        val model = ProductFirModel(
            contacts = FirContactsModel(
                name = "Klantenservice",
                communicationChannels = listOf(CommunicationChannel(CommunicationChannel.ChannelType.WEBSITE, "https://example.org")),
            ),
            description = listOf(FirDescriptionModel(FeatureType.ALCOHOL, "5.0"), FirDescriptionModel(null, "plain")),
            carbonDioxide = FirCo2Model(isEstimate = true, amount = "1.2"),
        )
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        // Rewinding to position zero is needed before reading; otherwise CREATOR would start at
        // the end of the written data.
        parcel.setDataPosition(0)
        val back = ProductFirModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(model.contacts, back.contacts)
        assertEquals(model.description, back.description)
        assertEquals(model.carbonDioxide, back.carbonDioxide)
    }
}
