/*
 * Starts the tab shell with privacy choices allowed, sends a search link for "melk" through the
 * view model, and then looks inside the current tab. The tab's container must hold a
 * ProductSearchFragment whose arguments carry the same query.
 */
package app.deeplink2

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.elledor.ProductSearchFragment
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import app.search2.ProductDeepLinkData
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.tabs.TabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A search link with a term (TabViewModel.openSearchWithTerm) goes through the tab shell's NavigationStackHandler
 * and opens the product search on the current tab, on the link's query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchWithTermRouteTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aSearchLinkWithATermOpensTheProductSearchOnIt() {
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val shell = Robolectric.buildActivity(TabActivity::class.java, Intent(app, TabActivity::class.java))
            .create().start().postCreate(null).resume()
        val tabs = shell.get()
        ShadowLooper.idleMainLooper()

        // Only the last argument, the query "melk", is set; the rest stay empty or null.
        val data = ProductDeepLinkData(emptyMap(), null, null, null, "melk")
        // openSearchWithTerm must report true for this link; idling then runs the navigation it
        // posted.
        assertTrue(tabs.viewModel.openSearchWithTerm(false, "melk", data))
        ShadowLooper.idleMainLooper()

        // The !! fails the test if the shell shows no current tab.
        val tab = tabs.navigationStackHandler.tabNavigator.currentTab()!!
        // Commits the tab's pending child transactions, so the search fragment is in the container
        // before it is looked up.
        tab.childFragmentManager.executePendingTransactions()
        val shown = tab.childFragmentManager.findFragmentById(R.id.fragment_container_tabs_fragment)
        assertTrue(shown is ProductSearchFragment)
        // The query reaches the fragment as its "searchQuery" argument.
        assertEquals("melk", shown!!.requireArguments().getString("searchQuery"))
        shell.pause().stop().destroy()
    }
}
