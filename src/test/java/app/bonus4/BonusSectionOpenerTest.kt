/*
 * Runs the real Bonus tab against StandInBackend, which the companion starts once for the class;
 * the companion also publishes the backend's base URL as a system property. The test adds the tab
 * to HiltHostActivity and polls until the overview's view model has a period selection. It then
 * calls BonusSectionOpener with the first section's title and polls until the activity records an
 * opened fragment. Finally it attaches that page and polls the page's state flow until loading
 * ends.
 */
package app.bonus4

import android.os.Looper
import app.bonus.category.BonusCategory
import app.hilt2.HiltHostActivity
import app.label.text.RawString
import app.tabs.ListTabScreenFactory
import app.tabs4.TabUiStateSaveable
import app.viewdata2.CategoryState
import backend.StandInBackend
import bonus.overview.TalmeVioViewModel
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Bonus tab (made as the tab shell makes it) over the stand-in backend: a section's title, tapped, opens that
 * section's category page for the shown week, which loads the section's offers under the section's title.
 */
@RunWith(RobolectricTestRunner::class)
class BonusSectionOpenerTest {

    /**
     * Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds in
     * all; on timeout it just returns, and the next assertion or !! fails.
     */
    private fun idleUntil(ready: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ready()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aSectionsTitleOpensItsCategoryPage() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        // The saveable's key is the same string as the fragment tag below.
        val tab = ListTabScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "BonusTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(tab, "BonusTabFragment").commitNow()
        // Runs the tab's pending child transactions so its one child fragment exists now.
        tab.childFragmentManager.executePendingTransactions()
        val overview = tab.childFragmentManager.fragments.single() as TalmeVioFragment
        val viewModel = overview.screenViewProvider as TalmeVioViewModel
        idleUntil { viewModel.periodSelection != null }
        val period = viewModel.periodSelection!!.selectedPeriod
        // Highlighted sections come before general ones; first() throws if the week has no
        // sections.
        val section = (period.highlightedSections + period.generalSections).first()

        // The title is passed as both arguments.
        BonusSectionOpener(viewModel)(section.title, section.title)
        idleUntil { activity.opened.isNotEmpty() }

        val page = activity.opened.single() as BonusCategory
        assertEquals(section.title, page.requireArguments().getString("section_name"))
        // Adding the page lets its view model start loading, and the test then polls that view
        // model's state.
        activity.supportFragmentManager.beginTransaction().add(page, "BonusCategory").commitNow()
        idleUntil { page.viewModel.stateFlow.value !is CategoryState.LoadingState }
        val state = page.viewModel.stateFlow.value
        assertTrue(state.toString(), state is CategoryState.SuccessState)
        assertEquals(RawString(section.title), (state as CategoryState.SuccessState).categoryTitle)

        activity.supportFragmentManager.beginTransaction().remove(page).remove(tab).commitNow()
        host.pause().stop().destroy()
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
            // The ?. allows for a start that threw and left standIn null.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
