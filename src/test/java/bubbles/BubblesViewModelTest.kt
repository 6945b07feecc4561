package bubbles

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.bubble2.BubbleNavigation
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
import bubble.BubbleButtonClickEvent
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

/** The bubble stories open at the requested collection's first unseen page, in the order passed in. */
@RunWith(RobolectricTestRunner::class)
class BubblesViewModelTest {
    private val tracked = mutableListOf<AnalyticsEvent>()
    private var requestedDate: LocalDate? = LocalDate.MIN

    private fun recipe(id: Int, viewed: Boolean) = Bubble2.BubbleRecipeModel("r$id", viewed, BubbleType.RECIPE, id, emptyList<ImageModel>(), null, 0)

    private fun collection(id: Int, vararg items: Bubble2) =
        Bubble(id, Bubble.Type.RECIPE, Bubble.Theme.DEFAULT, "c$id", null, LocalDate.MIN, LocalDate.MAX, items.toList())

    private val storage = object : LocalStorage<Bubble, List<BubbleViewedModel>> {
        override val database: StateFlow<List<BubbleViewedModel>> = MutableStateFlow(listOf(BubbleViewedModel(2, setOf(1), LocalDate.MAX)))
        override fun saveSlot(id: Int, index: Int, date: LocalDate) = Unit
        override fun loadSlots(date: LocalDate?, flag: Boolean): Flow<List<Bubble>?> {
            requestedDate = date
            return MutableStateFlow(listOf(collection(1, recipe(10, false)), collection(2, recipe(20, false), recipe(21, false))))
        }
    }

    private val orderModeHelper = Proxy.newProxyInstance(OrderModeHelper::class.java.classLoader, arrayOf(OrderModeHelper::class.java)) { _, _, _ -> null } as OrderModeHelper
    private val flags = Proxy.newProxyInstance(FeatureFlagRepository::class.java.classLoader, arrayOf(FeatureFlagRepository::class.java)) { _, _, _ -> false } as FeatureFlagRepository
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun opensAtTheFirstUnseenPageOfTheRequestedCollectionAndNavigatesToItsRecipe() = runBlocking {
        val viewModel = BubblesViewModel(
            ObserveBubblesUseCase(storage, orderModeHelper), tracker,
            SavedStateHandle(mapOf("bubbleId" to 2, "bubbleOrder" to intArrayOf(2, 1), "bubbleTitle" to "Soep")),
            BubblesHolder(storage), IsFeatureFlagEnabledUseCase(flags),
        )

        val start = withTimeout(5_000) { viewModel.selectedIndex.filterNotNull().first() }

        assertEquals(null, requestedDate)
        val pages = withTimeout(5_000) { viewModel.bubbles.first { it.isNotEmpty() } }
        assertEquals(listOf(2, 2, 1), pages.map { it.collection.id })
        assertEquals(1, start)
        val page = viewModel.getSelectedBubble()!!
        assertEquals("r21", page.title)
        val navigation = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationEventsFlow.first() }
        viewModel.openBubble(page)
        assertEquals(BubbleNavigation.RecipeDetail(21), withTimeout(5_000) { navigation.await() })
        assertTrue(tracked.last() is BubbleButtonClickEvent)
    }
}
