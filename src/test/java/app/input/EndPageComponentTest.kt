/*
 * Checks that an end page component set up on a layout adds exactly one child to it, whose
 * tv_exit_description view shows the given text.
 */
package app.input

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's end page: its closing text shows in the page it is made for. */
@RunWith(RobolectricTestRunner::class)
class EndPageComponentTest {

    @Test
    fun theClosingTextShowsInTheGivenPage() {
        val page = LinearLayout(ApplicationProvider.getApplicationContext<Context>())

        EndPageComponent(page.context, page).setAttributes("Thanks")

        // The page starts empty, so a count of one means the component added its single view into
        // the given page.
        assertEquals(1, page.childCount)
        assertEquals("Thanks", page.findViewById<TextView>(R.id.tv_exit_description).text.toString())
    }
}
