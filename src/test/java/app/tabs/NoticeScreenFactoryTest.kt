package app.tabs

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.fragments.hilt.TaxonomyOverviewFragment
import app.label.text.ResourceString
import app.selnonia.FlowScreenHost
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.ui.events.SearchBarViewData

/** The Products tab, made as the tab shell makes it, shows the taxonomy overview with its search bar. */
@RunWith(RobolectricTestRunner::class)
class NoticeScreenFactoryTest {

    @Test
    fun productsTabShowsTheTaxonomyOverview() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = NoticeScreenFactory().apply { uiStateSaveable = TabUiStateSaveable(this, "products") }
        // made without a window: the overview and its view model are made, its loading page composes nothing that outlives the test
        activity.supportFragmentManager.beginTransaction().add(tab, "products").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val overview = tab.childFragmentManager.findFragmentByTag("rootFragment") as TaxonomyOverviewFragment
        assertTrue(overview.view is ComposeView)
        // No shopping intent chosen yet: the search bar stays on top, with the search hint.
        val searchBar = overview.viewModel.searchBarDelegate.state.value as SearchBarViewData.StickySearchBarViewData
        assertEquals(ResourceString(R.string.search_placeholder), searchBar.data.searchFieldHintText)
    }
}
