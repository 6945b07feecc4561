/*
 * Builds BubblesViewModel over a storage fake holding one recipe bubble, with id 1 and one recipe
 * titled "Soep", and selects that bubble through the saved state. A tracker fake collects every
 * event. BubbleTitleUpdater is given the view model, a method name and a JVM descriptor for a
 * method taking an int, two strings and two longs. It is then called with five arguments that
 * match that descriptor. The test waits until the selected index and the bubble list are both
 * ready, clears earlier events, and checks that only a call matching the shown recipe is tracked.
 */
package bubbles

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics.video.VideoStartEvent
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.image.ImageModel
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleType
import app.model.BubbleViewedModel
import app.recipes.usecase.BubblesHolder
import app.recipes.usecase.ObserveBubblesUseCase
import app.remoteconfig.FeatureFlagRepository
import app.repository.LocalStorage
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import ordermode.OrderModeHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's progress is tracked only for the recipe bubble on screen. */
@RunWith(RobolectricTestRunner::class)
class BubbleTitleUpdaterTest {
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * One bubble valid from LocalDate.MIN to LocalDate.MAX, so any date falls inside it; saving a
     * slot does nothing.
     */
    private val storage = object : LocalStorage<Bubble, List<BubbleViewedModel>> {
        override val database: StateFlow<List<BubbleViewedModel>> = MutableStateFlow(emptyList())
        override fun saveSlot(id: Int, index: Int, date: LocalDate) = Unit
        override fun loadSlots(date: LocalDate?, flag: Boolean): Flow<List<Bubble>?> = MutableStateFlow(
            listOf(Bubble(1, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "c1", null, LocalDate.MIN, LocalDate.MAX,
                listOf(Bubble2.BubbleRecipeModel("Soep", false, BubbleType.RECIPE, 10, emptyList<ImageModel>(), null, 0)))),
        )
    }

    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * With Main replaced by an unconfined test dispatcher, coroutines the view model starts on
     * Main run at once on the test thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restore the real Main dispatcher so other tests are not affected.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun tracksTheSelectedRecipeBubbleOnly() = runBlocking {
        // Both proxies answer every call with a fixed value: null for order mode, false for every
        // feature flag.
        val viewModel = BubblesViewModel(
            ObserveBubblesUseCase(storage, Proxy.newProxyInstance(OrderModeHelper::class.java.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> null } as OrderModeHelper),
            tracker,
            SavedStateHandle(mapOf("bubbleId" to 1, "bubbleOrder" to intArrayOf(1), "bubbleTitle" to "Soep")),
            BubblesHolder(storage),
            IsFeatureFlagEnabledUseCase(Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, _, _ -> false } as FeatureFlagRepository),
        )
        // Waits up to five seconds until a bubble is selected and the list reaches that index;
        // otherwise a timeout fails the test.
        withTimeout(5_000) {
            val index = viewModel.selectedIndex.filterNotNull().first()
            viewModel.bubbles.first { it.size > index }
        }
        val updater = BubbleTitleUpdater(5, 0, BubblesViewModel::class.java, viewModel, "onPlayerCurrentPositionUpdated",
            "onPlayerCurrentPositionUpdated(ILjava/lang/String;Ljava/lang/String;JJ)V")
        // Drops events raised while loading, so only the updater's calls are counted.
        tracked.clear()

        // The id and title match no recipe in the selected bubble, so nothing is tracked.
        updater(99, "Andere", null, 30_000L, 0L)
        assertTrue(tracked.isEmpty())

        // The first argument and the title match the stored recipe model, so one video start event
        // is tracked.
        updater(10, "Soep", "https://video.example/soep.mp4", 30_000L, 0L)
        assertEquals(1, tracked.size)
        assertTrue(tracked.single() is VideoStartEvent)
    }
}
