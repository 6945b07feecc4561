/*
 * Builds the purchase stamps overview view model from ViewModelComponent's Hilt map and collects
 * every effect from its mutationFlow into a list. Each test sends one screen event and expects one
 * Navigate effect. effectOf sends the event again, idling the main looper between tries, until the
 * first effect arrives or ten seconds pass. The collecting scope is cancelled after each test.
 */
package app.evlenia.overview

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.goal.ui.BannerClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppieApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The purchase stamps overview (made as ViewModelComponent makes it): what each interaction opens. */
@RunWith(RobolectricTestRunner::class)
class DorviRelOverviewViewModelTest {
    private val viewModel = ViewModelComponent(
        (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent, SavedStateHandle(),
    ).getHiltViewModelMap()[DorviRelOverviewViewModel::class.java]!!.get() as DorviRelOverviewViewModel
    private val effects = mutableListOf<PurchaseOverviewEffect>()
    /**
     * Launched on Main.immediate, the collector starts while the class is being constructed, so it
     * is in place before any test body sends an event.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { scope ->
        scope.launch { viewModel.mutationFlow.collect { effects += it } }
    }

    @After
    fun tearDown() = scope.cancel()

    /** Sends [event] (again, until the view model's collectors are subscribed) and gives the first effect. */
    private fun effectOf(event: StampsEvent): PurchaseOverviewEffect? {
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while nothing has arrived, because an event sent before the view model's own
        // collectors subscribe may be lost. Each try takes about 30 ms: 20 ms of looper time plus
        // a 10 ms sleep. After ten seconds the loop ends and the method returns null, which fails
        // the assertion.
        while (effects.isEmpty() && System.currentTimeMillis() < deadline) {
            viewModel.onEvent(event)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Only the first effect is compared, so effects produced by later repeats of the event do
        // not change the result.
        return effects.firstOrNull()
    }

    @Test
    fun thePrivacyLinkOpensThePrivacyConditions() {
        assertEquals(PurchaseOverviewEffect.Navigate(OverviewEffect.Privacy), effectOf(StampsEvent.ShowPrivacyPolicy))
    }

    @Test
    fun stoppingAsksForConfirmationSayingWhetherStoppingIsPossible() {
        // The canOptOut flag of the event is expected unchanged inside the dialog effect.
        assertEquals(
            PurchaseOverviewEffect.Navigate(OverviewEffect.OptOutConfirmationDialog(canOptOut = false)),
            effectOf(StampsEvent.OptOut(canOptOut = false)),
        )
    }

    @Test
    fun theGoalBannerEditsItsGoal() {
        // The goal name and amount from the banner click are expected in EditGoalScreen. The
        // banner's third argument is not part of the expected effect.
        assertEquals(
            PurchaseOverviewEffect.Navigate(OverviewEffect.EditGoalScreen("Fiets", 150)),
            effectOf(StampsEvent.OnSavingGoalInteraction(BannerClick.OnGoalBannerClick("Fiets", 150, "Wijzig"))),
        )
    }

    @Test
    fun thePromotionBannerAddsAGoal() {
        assertEquals(
            PurchaseOverviewEffect.Navigate(OverviewEffect.AddGoalScreen),
            effectOf(StampsEvent.OnSavingGoalInteraction(BannerClick.OnPromotionBannerClick("Stel doel in"))),
        )
    }
}
