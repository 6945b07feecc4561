/*
 * Drives WebViewViewModel with events the web form would report and checks what reaches the shared
 * FormEvents flow, cancelOut and formStatesOut. Each FormEvents test subscribes with an Unconfined
 * collector before sending the event and runs the paused main looper. It then cancels the
 * collector, so only states from that event count.
 */
package app.dialog.viewmodel

import android.os.Looper
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import forms2.FormEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import random.ApplicationHolder
import java.time.Duration

/** The survey SDK's web form view model: what the page's events turn into. */
@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {
    private val viewModel = WebViewViewModel()

    private fun runMainLooper() {
        // Five 100 ms steps, 500 ms of virtual time for the main-thread work the events post.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun aSentFormIsReportedWithItsAnswersAndMissingFieldsEmpty() {
        val states = ArrayList<FormState>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { FormEvents.scope.collect { states.add(it) } }
        // formId is what the sent post carries as its domain.
        viewModel.formId = "survey.example"

        // formKey becomes the post's token; the second feedback entry has no value and comes back
        // with an empty one.
        viewModel.setWebViewFormState(
            WebViewViewModel.FormEvent.FormSent(
                """{"formKey":"key-1","feedback":[{"label":"Score","type":"nps","value":"9"},{"label":"Remark","type":"text"}]}"""
            )
        )
        runMainLooper()
        collector.cancel()

        // single fails unless exactly one state was recorded.
        val post = (states.single() as FormState.FormSent).feedbackPostModel!!
        assertEquals("key-1", post.token)
        assertEquals("survey.example", post.domain)
        assertEquals(listOf(DataModel("Score", "nps", "9"), DataModel("Remark", "text", "")), post.data)
    }

    @Test
    fun aSentFormWithoutAnswersIsStillReported() {
        val states = ArrayList<FormState>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { FormEvents.scope.collect { states.add(it) } }

        // No feedback array at all still yields a FormSent, with an empty data list.
        viewModel.setWebViewFormState(WebViewViewModel.FormEvent.FormSent("""{"formKey":"key-2"}"""))
        runMainLooper()
        collector.cancel()

        val post = (states.single() as FormState.FormSent).feedbackPostModel!!
        assertEquals("key-2", post.token)
        assertEquals(emptyList<DataModel>(), post.data)
    }

    @Test
    fun theBackButtonClosesTheForm() {
        val states = ArrayList<FormState>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { FormEvents.scope.collect { states.add(it) } }
        // Started on the Unconfined scope, the async is already waiting on cancelOut when the
        // event is set.
        val closed = collector.async { viewModel.cancelOut.first() }

        // DefaultEvent is the back-button case: it emits true on cancelOut and FormClosed on
        // FormEvents.
        viewModel.setWebViewFormState(WebViewViewModel.FormEvent.DefaultEvent)
        runMainLooper()

        assertTrue(runBlocking { withTimeout(1000) { closed.await() } })
        assertEquals(listOf<FormState>(FormState.FormClosed), states)
        collector.cancel()
    }

    @Test
    fun aStoredRuleWithoutEventsStillSendsTheFormsAddress() = runBlocking {
        // The application is set before the view model's localDatabase is used on the next line.
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        // The rule has an empty events list; its third value equals formUrl below, and the
        // expected address is built from its domain and that key.
        viewModel.localDatabase.updateRule(
            FormRulesEntity("r1", "r1", "key-1", trigger = "proactive", session = 1, events = emptyList(), domain = "survey.example")
        )
        viewModel.formUrl = "key-1"
        // The first value formStatesOut emits after the call is awaited below, with a 1 s limit.
        val address = async { viewModel.formStatesOut.first() }

        viewModel.getWebViewParametersLambda()

        assertEquals("https://survey.example/survey/public/webview?key=key-1", withTimeout(1000) { address.await() })
    }
}
