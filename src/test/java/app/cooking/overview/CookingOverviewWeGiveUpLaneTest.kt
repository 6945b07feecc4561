package app.cooking.overview

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.Destination
import app.home.LaneState
import app.home.lanes.AdvertisementLaneViewData
import app.home.lanes.LaneHeaderItem
import app.home.lanes.WeGiveUpLaneViewData
import backend.StandInBackend
import image.source.ImageSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopping.intent.state.GarleTroState
import java.io.File
import java.time.Duration

/**
 * The recipe overview's advertisement and we-give-up lanes of the stand-in's "koken-home" page: the we-give-up lane holds
 * the fridge search, the latest magazine (its cover from the stand-in's magazines) and all recipes, whose tap opens the
 * recipe search; the advertisement lane holds the stand-in's Adhese ad of its slot, which opens its target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CookingOverviewWeGiveUpLaneTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val store = ViewModelStore()

    private fun lanes(viewModel: CookingOverviewViewModel) = (viewModel.overviewState.value as? LaneState.Content)?.lanes.orEmpty()

    @Test
    fun theWeGiveUpAndAdvertisementLanesLoadAndOpenTheirTargets() {
        val component = app.generatedComponent() as AppComponent
        // the feature flags as the start fetches them (the stand-in's Adhese ads and the cooking overview's Adhese ads on)
        runBlocking { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        val viewModel = ViewModelComponent(component, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        store.put("overview", viewModel)
        try {
            val deadline = System.currentTimeMillis() + 20_000
            while ((lanes(viewModel).none { it is WeGiveUpLaneViewData } ||
                    lanes(viewModel).none { (it as? AdvertisementLaneViewData)?.advertisement is GarleTroState.Available }) &&
                System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val ad = lanes(viewModel).filterIsInstance<AdvertisementLaneViewData>().single().advertisement as GarleTroState.Available
            assertEquals("Pasta van het huis", ad.model.title)
            val items = lanes(viewModel).filterIsInstance<WeGiveUpLaneViewData>().single().items
            assertEquals(3, items.size)
            assertEquals(LaneHeaderItem.OblavikMagazines(ImageSource.Url("https://static.grocer.example/magazines/2026-12.jpg")), items[1])
            weGiveUpClick(viewModel)(items[2], "Alle recepten")
            val search = runBlocking { withTimeout(5_000) { viewModel.events.first() } }
            assertEquals(true, search is Destination.RecipeSearch)
            // the ad opens its target
            advertisementClick(viewModel)(ad, 10)
            assertEquals(Destination.RecipeMmiAdvertisement(ad.model), runBlocking { withTimeout(5_000) { viewModel.events.first() } })
        } finally {
            store.clear()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
