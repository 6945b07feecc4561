/*
 * Builds EvmeTixViewModel over a hand-written OffersStore. Its getOffersList runs a test lambda,
 * and its offers flow is the change signal. Period start and end are passed in the
 * SavedStateHandle, and the main looper is idled so the initial work finishes before the state is
 * read. The tests check which sections become categories and how their titles and images are
 * chosen. They also check that each store signal reloads, that a thrown load becomes the error
 * state, and how BonusSectionsCollector handles an empty result.
 */
package app.evmetix

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.image.ImageModel
import app.label.text.RawString
import app.label.text.ResourceString
import app.offers.BonusPeriods
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import bonus2.GetBonusSectionsUseCase
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import bonus6.ContentItem2.ContentItemType
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import image.source.ImageSource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import taxonomy.items.ShelfItemModel

@RunWith(RobolectricTestRunner::class)
class EvmeTixViewModelTest {

    private val start = LocalDate.of(2024, 3, 4)
    private val end = LocalDate.of(2024, 3, 10)

    /**
     * Ignores every analytics call, so the view model's tracking has no effect on the tests.
     */
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) = Unit
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * offers defaults to a single Unit, which is one change signal. load runs on every
     * getOffersList call, so a lambda with state can return a different result on each reload.
     */
    private fun store(offers: Flow<Unit> = flowOf(Unit), load: () -> List<BonusPeriodModel>) = object : OffersStore {
        override fun getOffersFlow(): Flow<Unit> = offers
        override fun getOffersState(): Flow<BonusPeriods> = emptyFlow()
        override suspend fun getOffersList() = load()
        override fun clearCache() = Unit
    }

    private fun viewModel(store: OffersStore) = EvmeTixViewModel(
        store, GetBonusSectionsUseCase(store), tracker,
        SavedStateHandle(mapOf("ARG_BONUS_PERIOD_START" to start, "ARG_BONUS_PERIOD_END" to end)),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun `the period's sections load as categories without spotlight and PBO`() {
        val image = ImageModel("https://img.example/wine.png", 10, 10)
        val sections = listOf(
            ContentItem2.Section("Gall card", ContentItem2.Kind.SECTION, ContentItemType.GALL_CARD),
            ContentItem2.Section("Spotlight", ContentItem2.Kind.SPOTLIGHT, null),
            ContentItem2.Section("Wine", ContentItem2.Kind.SECTION, null, listOf(image)),
        )
        val period = BonusPeriodModel(start, end, emptyList(), null, sections, emptyList(), true)
        // other comes first in the list, but it has no sections and a different start date, so the
        // expected categories can only come from period.
        val other = period.copy(bonusStartDate = end, highlightedSections = emptyList())

        val state = viewModel(store { listOf(other, period) }).categoriesState.value

        state as CategoriesState.Success
        // The spotlight section is left out, and the two regular sections keep their order.
        assertEquals(listOf("Gall card", "Wine"), state.categories.map { it.sectionName })
        // The GALL_CARD type gets a fixed string resource and drawable. A section without a type
        // keeps its raw name, and its image URLs become the image.
        assertEquals(ResourceString(R.string.gallantbox_menu_item), state.categories[0].title)
        assertEquals(ImageSource.Resource(R.drawable.bonuscategorieen_gallcard), state.categories[0].image)
        assertEquals(RawString("Wine"), state.categories[1].title)
        assertTrue((state.categories[1].image as ImageSource.Urls).images.single().url == image.url)
    }

    @Test
    fun `every change signal of the store reloads the categories`() {
        val offers = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val titles = mutableListOf("Wine", "Cheese")
        // Each load removes and uses the next title, so the shown categories reveal which load ran
        // last. Cheese means the second one.
        val viewModel = viewModel(store(offers) {
            val section = ContentItem2.Section(titles.removeAt(0), ContentItem2.Kind.SECTION, null)
            listOf(BonusPeriodModel(start, end, emptyList(), null, listOf(section), emptyList(), true))
        })

        // extraBufferCapacity = 1 lets tryEmit succeed without a suspended collector. Idling after
        // each emit lets that reload finish before the next signal.
        repeat(2) { offers.tryEmit(Unit); shadowOf(Looper.getMainLooper()).idle() }

        val state = viewModel.categoriesState.value as CategoriesState.Success
        assertEquals(listOf("Cheese"), state.categories.map { it.sectionName })
    }

    @Test
    fun `a failed load shows the error state`() {
        val state = viewModel(store { throw IllegalStateException("offline") }).categoriesState.value

        // The exception thrown by the load becomes Error with ProgressIndicatorState.ERROR instead
        // of propagating out of the view model.
        assertEquals(CategoriesState.Error(ProgressIndicatorState.ERROR), state)
    }

    @Test
    fun `an empty categories result goes back, another one is shown`() {
        val viewModel = viewModel(store { emptyList() })
        val shown = CategoriesState.Success(listOf(ShelfItemModel.Item(RawString("Wine"), "Wine", ImageSource.Resource(), null)))

        // The collector is driven directly. An empty Success sends Back on navigationFlow, which
        // is read with a one-second timeout so a missing event fails instead of hanging.
        runBlocking { BonusSectionsCollector(viewModel).collect(CategoriesState.Success(emptyList())) }
        assertEquals(EvmeTixNavigationDestination.Back, runBlocking { withTimeout(1000) { viewModel.navigationFlow.first() } })
        runBlocking { BonusSectionsCollector(viewModel).collect(shown) }
        assertEquals(shown, viewModel.categoriesState.value)
    }
}
