/*
 * Gives DefaultRemoteHtmlRepository a PromotionApi whose fetchConditions returns a fixed title and
 * HTML body. It checks that getAlvoVanConditions passes both through unchanged as the model's
 * title and htmlContent.
 */
package web.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import galrotix.PromotionApi
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.discover.PromotionDocument
import nl.ah.appie.dto.solrovel.AlvoVanConditions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultRemoteHtmlRepositoryTest {
    @Test
    fun remoteConditionsBecomeTheTitledHtmlPage() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val api = object : PromotionApi {
            // The two other endpoints throw when called, so the test also fails if
            // getAlvoVanConditions reaches either of them.
            override suspend fun fetchSegment(id: String, date: LocalDate, includeActivatableDiscount: Boolean): PromotionSegmentView = error("unused")
            override suspend fun fetchConditions() = AlvoVanConditions("Voorwaarden", "<p>Actie</p>")
            override suspend fun fetchSolrovel(id: String, bonusStartDate: String): PromotionDocument = error("unused")
        }
        // The RegionRepository is built over the test application's device selector and
        // preferences, and the test sets no region.
        val model = DefaultRemoteHtmlRepository(api, app, RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))
            .getAlvoVanConditions()
        assertEquals("Voorwaarden", model.title)
        assertEquals("<p>Actie</p>", model.htmlContent)
    }
}
