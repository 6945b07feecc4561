/*
 * Builds EvmeTixNavigator with a recording insets listener and a mapper lambda that returns a
 * fixed fragment, then attaches it to an overview fragment in a live activity. Navigating to
 * BonusCategory is expected to resolve the ResourceString title to text and to add the mapped
 * fragment exactly once.
 */
package app.evmetix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.evmetix.BonusArgsHolder.BonusArgs
import app.fragment.insets.FragmentInsetsListener
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvmeTixNavigatorTest {

    @Test
    fun `a picked category opens its bonus category screen under the resolved title`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val overview = Fragment()
        // Committed at once, so the overview is attached to the activity before navigate runs.
        activity.supportFragmentManager.beginTransaction().add(overview, "overview").commitNow()
        val start = LocalDate.of(2024, 3, 4)
        val end = LocalDate.of(2024, 3, 10)
        val category = Fragment()
        val mapped = mutableListOf<BonusArgs>()
        val added = mutableListOf<Fragment>()
        val navigator = EvmeTixNavigator(
            object : FragmentInsetsListener {
                override fun onChildFragmentAdded(fragment: Fragment) {
                    added += fragment
                }
            },
            { args -> category.also { mapped += args } },
        ).apply { fragmentInstance = overview }

        navigator.navigate(
            EvmeTixNavigationDestination.BonusCategory("Gall card", ResourceString(R.string.gallantbox_menu_item), false, start, end)
        )

        assertEquals(listOf(BonusArgs("Gall card", activity.getString(R.string.gallantbox_menu_item), false, start, end)), mapped)
        assertEquals(listOf(category), added)
    }
}
