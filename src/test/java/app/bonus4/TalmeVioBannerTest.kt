/*
 * Builds TalmeVioViewModel with createTalmeVioViewModel from the app component plus three fakes.
 * The fakes are a store with one period holding an advertisement slot and one section, a section
 * source giving one product for any section, and an ad provider giving the same ad for any
 * request. The companion starts StandInBackend over a temporary copy of its data whose config is
 * edited to switch self-service ads on, and the test fetches feature flags from it before building
 * the view model. The screen is then composed and the ad found by its title. Finally the ad is
 * closed through its close button, and the test waits until it leaves the tree.
 */
package app.bonus4

import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import backend.StandInBackend
import bonus6.BonusAdvertisement
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import com.eldevex.albertheijn.R
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result2

/** A Bonus tab's advertisement banner: its close button dismisses it, the tab's offers stay. */
@RunWith(RobolectricTestRunner::class)
class TalmeVioBannerTest {
    @get:Rule
    val compose = createComposeRule()

    private val week = LocalDate.of(2026, 12, 14)

    @Test
    fun theBannersCloseButtonDismissesIt() {
        val app = RuntimeEnvironment.getApplication() as AppieApplication
        val component = app.generatedComponent() as AppComponent
        // Self-service ads are on (the remote config of this class's backend) in the Netherlands.
        runBlocking { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(Region.NETHERLANDS)
        // The period has one advertisement slot named bonus-top and one section with id s1, and it
        // serves as both this week and next week.
        val period = BonusPeriodModel(
            week, week.plusDays(6), listOf(BonusAdvertisement("bonus-top", null)), null,
            listOf(ContentItem2.Section("Uitgelicht", ContentItem2.Kind.SECTION, null, id = "s1")), emptyList(), true,
        )
        val store = object : OffersStore {
            // Each fake call returns at once; flowOf emits one value and completes.
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            override fun getOffersState(): Flow<BonusPeriods> = flowOf(BonusPeriods(period, period))
            override suspend fun getOffersList(): List<BonusPeriodModel> = emptyList()
            override fun clearCache() = Unit
        }
        val sections = object : OfferDetailsRemoteSource {
            // The identifier is ignored, so section s1 loads the single product Kaas.
            override suspend fun fetchOfferDetails(identifier: String) = Result2.Success(listOf<BonusMarker>(Product2(webshopId = 1L, title = "Kaas")))
            override suspend fun submitOffer(identifier: String) = emptyList<BonusMarker>()
        }
        // Its title, Kaasweek, is the text the test looks for to find the banner.
        val ad = AdvertisementModel(
            "Kaasweek", AdvertisementAction(AdActionType.SEARCH, "kaas"), "creative", "line", "subtitle", "image",
            AdType.ADHESE, TrackingConfig.UrlReportableTracking("c", "r", "v"), null, null,
        )
        // Both fetches ignore their arguments and return the same ad.
        val adhese = object : AdListProvider {
            override val providerName = "device-1"
            override suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = listOf(ad)
            override suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?,
                customTargeting: Map<String, String>, count: Int?) = listOf(ad)
        }
        val viewModel = ViewModelComponent(component, SavedStateHandle()).createTalmeVioViewModel(store, sections, adhese)
        compose.setContent { CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) { TalmeVioScreen(viewModel) } }
        // onAllNodesWithText returns an empty list when nothing matches, whereas onNodeWithText
        // would throw, which makes it suitable for polling for up to 10 s.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kaasweek").fetchSemanticsNodes().isNotEmpty() }

        // The close button is found by its string resource; the click fails unless exactly one
        // node has that description.
        compose.onNodeWithContentDescription(app.getString(R.string.quate_vel_cards_close_label_text)).performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kaasweek").fetchSemanticsNodes().isEmpty() }
        // This is an exact text match, so the banner's Kaasweek does not satisfy it; only the
        // product card does.
        compose.onNodeWithText("Kaas").assertIsDisplayed()
    }

    companion object {
        private var standIn: StandInBackend? = null
        /**
         * The copy's location is kept so stopBackend can delete it.
         */
        private var data: File? = null

        /** The stand-in backend over a copy of its data whose remote config turns self-service ads on. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            val copy = Files.createTempDirectory("backend").toFile().also { this.data = it }
            // Working on a copy leaves the shared data directory unedited.
            data.copyRecursively(copy)
            val config = File(copy, "config.json")
            // This is a plain text insert after the first opening of features: "features": {"a":
            // 1} becomes "features": {"self-service-ads": 100, "a": 1}. If the config lacks that
            // exact spelling, the file is written back unchanged.
            config.writeText(config.readText().replaceFirst("\"features\": {", "\"features\": {\"self-service-ads\": 100, "))
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            data?.deleteRecursively()
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
