/*
 * Wires BubblesSwipeViewModel to a real BubbleCollectionRepository and ObserveBubblesUseCase over
 * an in-memory LocalStorage holding two recipe collections. Its tracker records events into a
 * list. Once the main looper is idled, the test reads the selected index and then calls the page
 * callback directly.
 */
package nl.ah.appie.bubbles.presentation.overview.swipe

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.image.ImageModel
import app.model.Bubble
import app.model.Bubble2
import app.model.BubbleType
import app.model.BubbleViewedModel
import app.recipes.usecase.ObserveBubblesUseCase
import app.repository.LocalStorage
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import bubbledata.BubbleCollectionRepository
import bubbleevents.BubbleSelectedEvent
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The swipe screen opens on the collection asked for and tracks each collection paged to. */
@RunWith(RobolectricTestRunner::class)
class BubblesSwipeViewModelTest {
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * Defines two collections, ids 1 and 2, each holding one recipe. Id 2 sits at index 1, which
     * is the index expected when bubbleId 2 is asked for.
     */
    private val collections = listOf(1, 2).map { id ->
        Bubble(id, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "c$id", null, LocalDate.MIN, LocalDate.MAX,
            listOf(Bubble2.BubbleRecipeModel("Soep $id", false, BubbleType.RECIPE, 10 * id, emptyList<ImageModel>(), null, 0)))
    }

    private val storage = object : LocalStorage<Bubble, List<BubbleViewedModel>> {
        override val database: StateFlow<List<BubbleViewedModel>> = MutableStateFlow(emptyList())
        override fun saveSlot(id: Int, index: Int, date: LocalDate) = Unit
        // Returns the same two collections whatever date or flag is passed, so the use case's
        // arguments do not change what the view model sees.
        override fun loadSlots(date: LocalDate?, flag: Boolean): Flow<List<Bubble>?> = MutableStateFlow(collections)
    }

    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun opensOnTheAskedCollectionAndTracksThePagesShown() {
        val orderMode = Proxy.newProxyInstance(OrderModeHelper::class.java.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> null } as OrderModeHelper
        val viewModel = BubblesSwipeViewModel(BubbleCollectionRepository(ObserveBubblesUseCase(storage, orderMode)), tracker,
            SavedStateHandle(mapOf("bubbleId" to 2)))
        // Idles the main looper so the collection flow is collected before selectedIndexLive is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, viewModel.selectedIndexLive.value)
        viewModel.pageChangeCallback.onPageSelected(0)
        assertEquals(listOf(BubbleSelectedEvent(collections[0], 0)), tracked)
    }
}
