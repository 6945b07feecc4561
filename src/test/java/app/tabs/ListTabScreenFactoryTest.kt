package app.tabs

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.bonus4.TalmeVioFragment
import app.selnonia.FlowScreenHost
import app.tabs4.TabUiStateSaveable
import bonus.overview.TalmeVioViewModel
import bonusstate.BonusPageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Bonus tab, made as the tab shell makes it, starts the bonus overview with its view model. */
@RunWith(RobolectricTestRunner::class)
class ListTabScreenFactoryTest {

    @Test
    fun bonusTabStartsTheOverview() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val tab = ListTabScreenFactory().apply { uiStateSaveable = TabUiStateSaveable(this, "bonus") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "bonus").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val overview = tab.childFragmentManager.findFragmentByTag("rootFragment") as TalmeVioFragment
        assertTrue(overview.view is ComposeView)
        // No backend answers in the test, so the overview waits for the week's periods (its progress indicator).
        val viewModel = overview.screenViewProvider as TalmeVioViewModel
        assertEquals(BonusPageState.Section.Loading, viewModel.state.value.firstSection)
    }
}
