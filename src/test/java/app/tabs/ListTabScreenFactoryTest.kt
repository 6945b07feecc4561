package app.tabs

import androidx.compose.ui.platform.ComposeView
import app.bonus4.TalmeVioFragment
import app.hilt2.HiltHostActivity
import app.tabs4.TabUiStateSaveable
import bonus.overview.TalmeVioViewModel
import bonusstate.BonusPageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Bonus tab, made as the tab shell makes it (TabCreators.createBonusTab), starts the bonus overview with its view model. */
@RunWith(RobolectricTestRunner::class)
class ListTabScreenFactoryTest {

    @Test
    fun bonusTabStartsTheOverview() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = host.get()
        val tab = ListTabScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "BonusTabFragment") }
        // made without a window: the application's components inject the overview (its navigator) and make its
        // view model; its screen composes nothing, so no progress indicator outlives the test
        activity.supportFragmentManager.beginTransaction().add(tab, "BonusTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()

        val overview = tab.childFragmentManager.fragments.single() as TalmeVioFragment
        assertTrue(overview.requireView() is ComposeView)
        // No backend answers in the test, so the overview waits for the week's periods.
        val viewModel = overview.screenViewProvider as TalmeVioViewModel
        assertEquals(BonusPageState.Section.Loading, viewModel.state.value.firstSection)

        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        host.pause().stop().destroy()
    }
}
