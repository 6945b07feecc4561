package nl.ah.appie.settings.view

import android.os.Parcelable
import android.util.SparseArray
import android.widget.FrameLayout
import android.widget.Switch
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A settings row with a toggle: a tap anywhere on the row flips it and reports the row's id. */
@RunWith(RobolectricTestRunner::class)
class SwitchSettingViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun row(id: Int) = SwitchSettingView(context).also { it.id = id }

    @Test
    fun aTapOnTheRowFlipsTheToggleAndReportsTheRowId() {
        val view = row(42)
        val changes = mutableListOf<Pair<Int, Boolean>>()
        view.setOnCheckedChangeListener { id, checked -> changes += id to checked }

        view.performClick()
        view.performClick()

        assertEquals(listOf(42 to true, 42 to false), changes)
    }

    @Test
    fun eachRowKeepsItsOwnToggleStateAcrossSaveAndRestore() {
        // two rows hold children with the same ids; each row nests its children's state in its own
        val parent = FrameLayout(context)
        val first = row(1).also { parent.addView(it) }
        val second = row(2).also { parent.addView(it) }
        first.setChecked(true)
        second.setChecked(false)
        val saved = SparseArray<Parcelable>()
        parent.saveHierarchyState(saved)

        val restored = FrameLayout(context)
        val first2 = row(1).also { restored.addView(it) }
        val second2 = row(2).also { restored.addView(it) }
        restored.restoreHierarchyState(saved)

        assertTrue(first2.findViewById<Switch>(R.id.toggle).isChecked)
        assertFalse(second2.findViewById<Switch>(R.id.toggle).isChecked)
    }
}
