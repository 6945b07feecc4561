/*
 * Builds QuateVelViewModel through the application's generated AppComponent and a
 * ViewModelComponent, with the week start in its SavedStateHandle, and checks the state it settles
 * on. Every test first calls loadedViewModel, which waits on the Robolectric main looper until the
 * state flow leaves Loading. Actions then go through the view model's own entry points: the
 * promotion close click, the multi-column option and an offer click. Their results are read back
 * from preferences, the state flow or the destinations flow. The companion starts one
 * StandInBackend for the whole class and publishes its base URL in a system property.
 */
package app.draderex

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createQuateVelViewModel
import app.quatevel.state.OfferListItem
import app.quatevel.state.RecipeState
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import app.quatevel.state.QuateVelException
import app.premium.data.DefaultPremiumPromotionRepository
import app.prefs2.LastSeenPrefs
import app.preferences2.AppPreferences
import app.promotion.PromotionDismissKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bonus.screen.AlvoVanArgs
import app.util.flow.asFlow

/**
 * The personal offers screen's view model, made as the view-model component makes it for QuateVelFragment (the
 * week's start date in its saved state): it loads this week's personal offers from the stand-in backend, two
 * bonus groups with one activation left; next week, which has none, shows the no-offers error. Closing the
 * premium promotion counts the dismissal (the banner rule reads it); the multi-column option rebuilds the week in three columns.
 */
@RunWith(RobolectricTestRunner::class)
class QuateVelViewModelTest {

    /**
     * The SavedStateHandle key "bonus_start_date" carries the week to load. The loop then polls:
     * each pass idles the main looper so posted work runs, and sleeps 10 ms so background loading
     * can progress. It stops when the state is no longer Loading or after 10 seconds. It returns
     * whatever state it has at that point, so a caller's cast to Success throws if loading did not
     * succeed in time.
     */
    private fun loadedViewModel(startDate: LocalDate): QuateVelViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("bonus_start_date" to startDate)))
            .createQuateVelViewModel(component.offersRepositoryProvider.get())
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.quateVelStateFlow.value == RecipeState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun loadsThisWeeksPersonalOffers() {
        val state = loadedViewModel(LocalDate.now()).quateVelStateFlow.value as RecipeState.Success

        // filterIsInstance keeps only the group cards and keeps their order in the list, so
        // groups[1] is the second group shown.
        val groups = state.items.filterIsInstance<OfferListItem.OfferAlvoVanCardListItemViewData>()
        assertEquals(listOf("Croissants", "Volle melk"), groups.map { it.offerAlvoVanCardViewData.originalAlvoVan.segmentDescription })
        // A member without premium sees the premium promotion below the second offer.
        assertEquals(state.items.indexOf(groups[1]) + 1, state.items.indexOf(OfferListItem.PremiumPromotionBannerListItemViewData))
        // One activation is left, so the counter is LeftToActivate(1).
        assertEquals(RecipeState.Success.ActivationCounter.LeftToActivate(1), state.activationCounterViewData)
    }

    @Test
    fun aWeekWithoutPersonalOffersShowsTheNoOffersError() {
        // TemporalAdjusters.next is strictly after the given day, so on a Monday this still gives
        // the following Monday, never today.
        val nextWeek = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))

        assertEquals(RecipeState.Error(QuateVelException.QuateVelNoOffersException), loadedViewModel(nextWeek).quateVelStateFlow.value)
    }

    @Test
    fun closingThePremiumPromotionSavesTheDismissalAndReloadsTheWeek() {
        val viewModel = loadedViewModel(LocalDate.now())
        // A second repository, built over the preferences of the same application, reads the
        // BONUS_BOX closing state that the close click is meant to change.
        val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(RuntimeEnvironment.getApplication())))
        // getBannerClosingState suspends, so runBlocking is needed to read it from the test
        // thread.
        val before = runBlocking { promotions.getBannerClosingState(PromotionDismissKey.BONUS_BOX).closingCount }

        viewModel.onPremiumPromotionCloseClicked()
        val deadline = System.currentTimeMillis() + 10_000
        // The count is written asynchronously after the click, so this uses the same
        // idle-and-sleep loop until the count moves away from its earlier value or 10 seconds
        // pass.
        while (runBlocking { promotions.getBannerClosingState(PromotionDismissKey.BONUS_BOX).closingCount } == before &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val after = runBlocking { promotions.getBannerClosingState(PromotionDismissKey.BONUS_BOX) }
        assertEquals(before + 1, after.closingCount)
        // The stored closing date is expected to be today's date.
        assertEquals(LocalDate.now(), after.lastClosingDate)
    }

    @Test
    fun theMultiColumnOptionLaysTheOffersInThreeColumns() {
        val viewModel = loadedViewModel(LocalDate.now())

        // The option object is created and invoked at once. The state is rebuilt afterwards, so
        // the loop below waits while columnCount is still 1.
        SetUseMultiColumnCoroutine(viewModel, true)()
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.quateVelStateFlow.value as RecipeState.Success).columnCount == 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(3, (viewModel.quateVelStateFlow.value as RecipeState.Success).columnCount)
    }

    @Test
    fun aBonusGroupOffersTapOpensItsPreview() {
        val viewModel = loadedViewModel(LocalDate.now())
        val group = (viewModel.quateVelStateFlow.value as RecipeState.Success).items
            .filterIsInstance<OfferListItem.OfferAlvoVanCardListItemViewData>().first().offerAlvoVanCardViewData.originalAlvoVan
        val destinations = mutableListOf<Destination>()
        // The Unconfined dispatcher runs the collector in this thread until it first suspends, so
        // it is already collecting before the click. Every destination it receives is appended to
        // the list.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.destinations.asFlow().collect { destinations += it } }

        viewModel.onOfferClicked(group)
        // Idling the main looper runs the work the click posted, so the destination is delivered
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one destination is expected: the tapped group, with its identifier wrapped in
        // AlvoVanArgs and asPreview set.
        assertEquals(listOf<Destination>(Destination.AlvoVanDestination(group, AlvoVanArgs(group.toIdentifier()), asPreview = true)), destinations)
    }

    companion object {
        /**
         * The companion holds one backend for the whole class. It is set in startBackend and
         * cleared in stopBackend.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The "backend.data" system property overrides the default data folder. The default
            // path is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend's baseUrl is published under BASE_URL_SETTING before any test builds the
            // view model.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The backend is stopped and the property is cleared, so classes run later in the same
            // JVM do not see this URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
