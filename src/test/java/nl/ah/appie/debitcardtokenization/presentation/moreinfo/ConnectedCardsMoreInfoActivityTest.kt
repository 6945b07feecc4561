/*
 * Opens ConnectedCardsMoreInfoActivity against a StandInBackend and waits for its more-info
 * fragment's view model to publish a UI state. The answer comes asynchronously, so the test polls
 * the LiveData until a value appears or a time limit passes, idling the main looper between
 * sleeps. It then checks the state is a success and walks the fragment's view tree, collecting
 * every TextView's text to look for the app's two strings.
 */
package nl.ah.appie.debitcardtokenization.presentation.moreinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics13.DebitCardTokenizationAnalyticsValues
import arch.Resource
import backend.StandInBackend
import cardinfo.ConnectedCardMoreInfoFragment
import com.eldevex.albertheijn.R
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The connected cards' more-info page loads its two CMS texts; the stand-in holds no such documents, so the page shows
 * the app's own texts instead.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedCardsMoreInfoActivityTest {

    @Test
    fun showsTheAppsTextsWhereTheCmsHasNone() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ConnectedCardsMoreInfoActivity::class.java)
            .putExtra("key_analytics_values", DebitCardTokenizationAnalyticsValues("/dct", "dct", "more info"))
        val controller = Robolectric.buildActivity(ConnectedCardsMoreInfoActivity::class.java, intent).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = controller.get().supportFragmentManager.findFragmentByTag("MoreInfoTag") as ConnectedCardMoreInfoFragment
            // The 20-second deadline bounds the wait: the loop ends as soon as uiStateData holds
            // any value, and if the deadline passes first the Success check below fails instead of
            // the test hanging.
            val deadline = System.currentTimeMillis() + 20_000
            while (fragment.viewModel.uiStateData.value == null && System.currentTimeMillis() < deadline) {
                // Sleeping lets work on other threads progress; idling then runs whatever that
                // work posted back to the main looper.
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(fragment.viewModel.uiStateData.value is Resource.Success)
            val texts = texts(fragment.requireView())
            assertTrue(texts.containsAll(listOf(app.getString(R.string.connected_cards_more_info_title),
                app.getString(R.string.connected_cards_more_info_leaving_description))))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * A depth-first walk of the view tree: a ViewGroup contributes its children's texts in child
     * order, a TextView its own text, and any other view nothing. Buttons are TextViews, so their
     * labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Same start-up as the other backend tests: the data directory comes from backend.data
            // or a relative default, and the base URL is published before any test runs.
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
