/*
 * Creates the theme page activity with a "siteTarget" extra and checks that the fragment in its
 * R.id.theme_page_overview_wrapper container is a ZalbeBexFragment whose "page_id" argument equals
 * that value. The activity is only created, not started or resumed, before the looper is drained.
 */
package nl.ah.appie.themepages.ui

import android.content.Intent
import android.os.Looper
import app.rensatia.ZalbeBexFragment
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The theme page screen opens the flex page of its site target in its wrapper. */
@RunWith(RobolectricTestRunner::class)
class ThemePageActivityTest {

    @Test
    fun theSiteTargetOpensItsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemePageActivity::class.java).putExtra("siteTarget", "zomer")
        val controller = Robolectric.buildActivity(ThemePageActivity::class.java, intent).create()
        // try/finally destroys the activity even when the cast or the assertion fails.
        try {
            shadowOf(Looper.getMainLooper()).idle()
            // A missing fragment, or one of another class, makes the cast throw, which fails the
            // test just as an assertion would.
            val page = controller.get().supportFragmentManager.findFragmentById(R.id.theme_page_overview_wrapper) as ZalbeBexFragment
            assertEquals("zomer", page.requireArguments().getString("page_id"))
        } finally {
            controller.destroy()
        }
    }
}
