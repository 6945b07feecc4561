package app.belvatra.card

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.ResourceString
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import scratchcard.model.DigitalScratchCardContentModel
import scratchcard.viewdata.DigitalScratchCardGroupOfferViewData

/**
 * The digital scratch card dialog's view model as the app's view model component makes it, the test member signed in,
 * over the stand-in backend (data/campaigns.json: scratch campaign 41 wins the groups 5002, then 5003; the member holds
 * 3 of its cards in gifts.json): a scratched card shows the won group, and the next card the next prize.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalScratchCardViewModelTest {

    private fun viewModel(campaignId: Long): DigitalScratchCardViewModel {
        val component =
            (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn!!.signInCode()
        runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        val content = DigitalScratchCardContentModel(campaignId, "https://static.example/krassen/kaart.png", 3)
        return ViewModelComponent(component, SavedStateHandle(mapOf("DIGITAL_SCRATCHING_CONTENT_MODEL" to content)))
            .getHiltViewModelMap().getValue(DigitalScratchCardViewModel::class.java).get() as DigitalScratchCardViewModel
    }

    /** Runs the main looper until [done] holds (the view model loads on background dispatchers). */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun DigitalScratchCardViewModel.shownGroup(): String? {
        awaitUntil { uiState.value is ViewState.ScratchCardState }
        val card = (uiState.value as ViewState.ScratchCardState).viewData
        return (card.offerViewData as DigitalScratchCardGroupOfferViewData).data.title?.text
    }

    @Test
    fun scratchingCardsShowsTheWonGroups() {
        val viewModel = viewModel(41)
        assertEquals("Kaas van het huismerk", viewModel.shownGroup())
        // Closing before the card is scratched asks to confirm.
        viewModel.onCloseClick()
        assertTrue(viewModel.uiState.value is ViewState.ScratchedOfferDialogState)

        val next = viewModel(41)
        assertEquals("Sappen", next.shownGroup())
        next.onScratchingCompleted(false)
        val scratched = (next.uiState.value as ViewState.ScratchCardState).viewData
        assertTrue(scratched.isScratchingCompleted && scratched.showCelebrationMoment)
        assertEquals(2, scratched.numberOfCardsRemaining)
        assertEquals(1, next.retryCount)
        // No prize left: the next card shows that no offer is available.
        next.onNextScratchCardClick()
        awaitUntil { next.uiState.value is ViewState.ErrorState }
        assertEquals(ResourceString(2131952612, null), (next.uiState.value as ViewState.ErrorState).title)
    }

    @Test
    fun aCampaignWithoutScratchCardsFailsToAllocate() {
        val viewModel = viewModel(31)
        awaitUntil { viewModel.uiState.value is ViewState.ErrorState }
        assertEquals(ResourceString(2131952607, null), (viewModel.uiState.value as ViewState.ErrorState).title)
    }

    companion object {
        private var standIn: StandInBackend? = null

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
