/*
 * Drives TalmeVioScreen over a view model from createTalmeVioViewModel with three fakes. The store
 * gives this week and the next, each with one section whose id keys a map of offers; the section
 * source looks offers up by that id; and the ad provider returns no ads. The test waits for this
 * week's product, taps the week header, picks next week in the sheet and waits for next week's
 * product.
 */
package app.bonus4

import advertisement3.AdvertisementModel
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.ads.provider.AdListProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createTalmeVioViewModel
import app.model4.AdvertisementDeviceType
import app.offers.BonusPeriods
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.ah.appie.app.AppieApplication
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result2

/** The Bonus tab shows its offers as cards; its week header opens the period sheet; picking next week there shows next week's offers. */
@RunWith(RobolectricTestRunner::class)
class TalmeVioScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val week = LocalDate.of(2026, 12, 14)

    /**
     * Builds a seven-day period with one section titled Uitgelicht; the section's id picks the
     * offers that section loads.
     */
    private fun period(start: LocalDate, section: String) = BonusPeriodModel(
        start, start.plusDays(6), emptyList(), null,
        listOf(ContentItem2.Section("Uitgelicht", ContentItem2.Kind.SECTION, null, id = section)), emptyList(), true,
    )

    @Test
    fun theWeekHeaderOpensThePeriodSheetAndNextWeekShowsItsOffers() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // The keys this and next match the section ids of the two periods below; only Kaas has a
        // price, which the price check relies on.
        val offers = mapOf("this" to listOf<BonusMarker>(Product2(webshopId = 1L, title = "Kaas", currentPrice = java.math.BigDecimal("1.64"))),
            "next" to listOf<BonusMarker>(Product2(webshopId = 2L, title = "Melk")))
        val store = object : OffersStore {
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            // Next week's period starts seven days after this week's.
            override fun getOffersState(): Flow<BonusPeriods> = flowOf(BonusPeriods(period(week, "this"), period(week.plusDays(7), "next")))
            override suspend fun getOffersList(): List<BonusPeriodModel> = emptyList()
            override fun clearCache() = Unit
        }
        val sections = object : OfferDetailsRemoteSource {
            // getValue throws for an id not in the map, so a request for any other section fails.
            override suspend fun fetchOfferDetails(identifier: String) = Result2.Success(offers.getValue(identifier))
            override suspend fun submitOffer(identifier: String) = offers.getValue(identifier)
        }
        // Both fetches return empty lists, so the screen gets no ad.
        val noAds = object : AdListProvider {
            override val providerName = "device-1"
            override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
            override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = emptyList<AdvertisementModel>()
        }
        val viewModel = ViewModelComponent(component, SavedStateHandle()).createTalmeVioViewModel(store, sections, noAds)
        compose.setContent { CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) { TalmeVioScreen(viewModel) } }
        // Kaas comes only from this week's section, so its appearance shows the first period has
        // loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kaas").fetchSemanticsNodes().isNotEmpty() }
        // An offer shows as its card, its price on it.
        compose.onNode(hasText("1.", substring = true), useUnmergedTree = true).assertExists()

        // The header is found by its exact text, and the click opens the period sheet.
        compose.onNodeWithText("Bonus tab current week").performClick()
        // The sheet's next-week option appears only after the click is handled, hence the wait.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bonus tab next week").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bonus tab next week").performClick()

        // Melk comes only from the next section, so its appearance shows that the selection moved
        // to next week and loaded that week's section.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Melk").fetchSemanticsNodes().isNotEmpty() }
    }
}
