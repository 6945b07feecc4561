package app.input

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rating rows' separator: each one adds its divider row to the row it is made for. */
@RunWith(RobolectricTestRunner::class)
class SeparatorViewTest {

    @Test
    fun theDividerRowGoesIntoTheGivenRow() {
        val row = LinearLayout(ApplicationProvider.getApplicationContext<Context>())

        val separator = SeparatorView(row.context, row)

        assertEquals(1, row.childCount)
        assertSame(row.getChildAt(0), separator.separatorBinding.root)
        assertSame(separator.separatorBinding.divider, row.findViewById<View>(R.id.divider))
    }
}
