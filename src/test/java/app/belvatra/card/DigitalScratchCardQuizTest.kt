package app.belvatra.card

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import scratchcard.model.DigitalScratchCardContentModel
import scratchcard.viewdata.DigitalScratchCardGroupOfferViewData
import scratchcard.viewdata.ListState

/**
 * Outside the Netherlands a digital scratch card first asks the campaign's quiz question (stand-in backend,
 * data/campaigns.json campaign 41): a wrong answer is shown as incorrect and costs a try, the right one wins the offer.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalScratchCardQuizTest {

    /**
     * Polls done for at most 10 seconds, running pending main-looper work between checks. It
     * returns quietly on timeout, so the cast or assertion that follows is what fails.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Work posted to the main thread only runs here when the looper is idled.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aWrongAnswerCostsATryAndTheRightOneWins() {
        val component =
            (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Setting Region.BELGIUM is what puts the quiz question before the card.
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(Region.BELGIUM)
        val code = standIn!!.signInCode()
        runBlocking { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        val content = DigitalScratchCardContentModel(41, null, 3)
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("DIGITAL_SCRATCHING_CONTENT_MODEL" to content)))
            .getHiltViewModelMap().getValue(DigitalScratchCardViewModel::class.java).get() as DigitalScratchCardViewModel

        awaitUntil { viewModel.uiState.value is ViewState.QuizQuestion }
        val question = (viewModel.uiState.value as ViewState.QuizQuestion).viewData
        // The question offers three answers with ids 1, 2 and 3.
        assertEquals(listOf(1, 2, 3), question.answers.map { it.id })
        // For this campaign the first answer is wrong and the second, chosen later, is right.
        viewModel.onAnswerSelected(question.answers[0])
        viewModel.onQuizQuestionConfirmed()
        // First wait: the wrong answer is shown as Incorrect.
        awaitUntil { (viewModel.uiState.value as? ViewState.QuizQuestion)?.viewData?.answerState == ListState.AnswerState.Incorrect }
        // After the incorrect answer is shown, the question comes again, one try fewer.
        awaitUntil {
            (viewModel.uiState.value as? ViewState.QuizQuestion)?.viewData?.let { it.answerState == ListState.AnswerState.Unanswered && !it.isAnimating } == true
        }
        val again = (viewModel.uiState.value as ViewState.QuizQuestion).viewData
        // One wrong answer leaves two tries.
        assertEquals(2, again.remainingTries)

        viewModel.onAnswerSelected(again.answers[1])
        viewModel.onQuizQuestionConfirmed()
        awaitUntil { viewModel.uiState.value is ViewState.ScratchCardState }
        val card = (viewModel.uiState.value as ViewState.ScratchCardState).viewData
        assertEquals("Kaas van het huismerk", (card.offerViewData as DigitalScratchCardGroupOfferViewData).data.title?.text)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data property, and without it from
            // stubs/backend/data relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL property must be set before the application's clients read it.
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
