/*
 * Hosts a VelvetiaListView in a Robolectric activity and observes every state its presenter emits.
 * The same empties prompt is sent twice, with the member's answer delivered as a fragment result
 * in between. The test expects the dialog state only for the first prompt.
 */
package zelfscanlist

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import lannonia.LannoNiaDialogFragment
import nl.ah.appie.dto.velvetia.Answer
import nl.ah.appie.dto.velvetia.Prompt
import nl.ah.appie.velvetia.list.VelvetiaListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The handscanner list's presenter keeps the member's answers for the trip. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaListPresenterTest {

    /**
     * The AppCompat theme is set before super.onCreate, so the views made for this activity find
     * AppCompat attributes.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun theBottleOrCrateQuestionIsNotAskedAgainOnceAnswered() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val activity = controller.get()
        val presenter = VelvetiaListView(activity, null).presenter
        val states = mutableListOf<VelvetiaListState>()
        // observeForever records each emission without needing a lifecycle owner.
        presenter.state().observeForever { states += it }
        val prompt = Prompt(listOf(Answer("Bottle", "BOTTLE"), Answer("Crate", "CRATE")), code = "EMPTIES")

        presenter.onPrompt(prompt)
        // Delivers the answer through the fragment manager under the dialog's result key, as if
        // the member picked "BOTTLE".
        activity.supportFragmentManager.setFragmentResult(LannoNiaDialogFragment.RESULT_KEY, bundleOf(LannoNiaDialogFragment.RESPONSE to "BOTTLE"))
        presenter.onPrompt(prompt)

        // Other states are filtered out, and a single LannoNia entry shows that the second prompt
        // opened no dialog.
        assertEquals(listOf(VelvetiaListState.LannoNia(prompt)), states.filterIsInstance<VelvetiaListState.LannoNia>())
        controller.pause().stop().destroy()
    }
}
