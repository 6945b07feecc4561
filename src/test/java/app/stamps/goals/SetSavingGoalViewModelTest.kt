/*
 * Tests the saving goal sheet's view model, built through the app's component with an empty
 * SavedStateHandle, so no goal arguments are set and saves are of type Create. The save test
 * points the GraphQL client at a MockWebServer that holds two queued save answers. It calls
 * SaveGoalCoroutine twice with the same input, and the answers are served in the order they were
 * enqueued. The name test calls the name-change handler through a descriptor-bound reference and
 * reads back the form state.
 */
package app.stamps.goals

import network.client.answeringTokens
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validation.ContentState

/**
 * The saving goal sheet's save, through the view model the view-model component makes: a saved new goal
 * closes the sheet as updated; a failed save shows the submitted form of a new goal.
 */
@RunWith(RobolectricTestRunner::class)
class SetSavingGoalViewModelTest {

    @Test
    fun aSavedGoalClosesTheSheetAFailedOneShowsTheSubmittedForm() = runBlocking {
        // SUCCESS is queued before FAILED, so the first save succeeds and the second fails.
        val server = MockWebServer().answeringTokens().apply {
            for (status in listOf("SUCCESS", "FAILED")) enqueue(MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"purchaseStampSavingGoalSet":{"status":"$status","errorMessage":null}}}"""))
            start()
        }
        val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(SetSavingGoalViewModel::class.java).get() as SetSavingGoalViewModel

        // SaveGoalCoroutine is invoked as a suspending call and is bounded to 10 s so that a
        // request left unanswered fails the test.
        withTimeout(10_000) { SaveGoalCoroutine(viewModel, "Fiets", 250)() }
        // The successful save emits the close event, and first() takes that single emission.
        assertEquals(SheetEvent.Close(savingGoalUpdated = true), withTimeout(10_000) { viewModel.sheetResults.first() })
        withTimeout(10_000) { SaveGoalCoroutine(viewModel, "Fiets", 250)() }
        // The failed second save leaves the Create-type Submitted state with the typed name and
        // amount.
        assertEquals(ContentState.Submitted("Fiets", 250, ContentState.GoalModificationType.Create, false), viewModel.uiState.value)
        server.shutdown()
    }

    @Test
    fun aGoalNameIsKeptAsTypedWithItsSpaces() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(SetSavingGoalViewModel::class.java).get() as SetSavingGoalViewModel
        // This binds the handler that takes a Compose TextFieldValue, as named in its descriptor.
        val onGoalNameChanged = GoalNameChangedRef(1, 0, SetSavingGoalViewModel::class.java, viewModel, "onGoalNameChanged",
            "onGoalNameChanged(Landroidx/compose/ui/text/input/TextFieldValue;)V")

        // The space typed after a word stays, so the next word can follow it.
        onGoalNameChanged(TextFieldValue("Nieuwe "))

        // The state is read at once: the name change updates the state synchronously, with no
        // trimming.
        assertEquals("Nieuwe ", (viewModel.uiState.value as ContentState.Loaded).nameInput.text)
    }
}
