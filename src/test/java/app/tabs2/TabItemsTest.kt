/*
 * Lists the five tab items, checks that their type numbers run from 0 to 4 in bar order, and
 * resolves each title and icon against the app's resources under Robolectric. Home's title must
 * equal the home_text string.
 */
package app.tabs2

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabItemsTest {
    @Test
    fun theFiveTabsHaveDistinctKindsAndTheirTitlesAndIconsAmongTheAppsResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tabs = listOf<TabItem>(Home, Bonus, Cooking(), Product(), MyList())
        // The types follow list order, so each tab's type equals its position in the bar.
        assertEquals(listOf(0, 1, 2, 3, 4), tabs.map { it.type })
        for (tab in tabs) {
            assertTrue(tab.title.resolve(context.resources).isNotEmpty())
            // A missing drawable makes getDrawable throw or return null, and either fails the
            // test.
            assertNotNull(ContextCompat.getDrawable(context, tab.iconResId))
        }
        assertEquals(context.getString(com.eldevex.albertheijn.R.string.home_text), Home.title.resolve(context.resources))
    }
}
