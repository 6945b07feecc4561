/*
 * Builds the bonus header view in a Robolectric context, feeds it one BonusHeaderViewData, then
 * reads its child views back by id to check what the header shows and what it hides.
 */
package nl.ah.appie.belbetor.popups.views

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.popup.inject.BonusHeaderViewData
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The header shows title and bonus label, and hides the image and subtitle it has no data for. */
@RunWith(RobolectricTestRunner::class)
class PopupBonusHeaderViewTest {

    @Test
    fun showsTheOfferAndHidesWhatIsMissing() {
        val view = PopupBonusHeaderView(ApplicationProvider.getApplicationContext())
        // The two null arguments give the header no data for the image and the subtitle, which is
        // why both views are expected to be GONE below.
        view.setViewData(BonusHeaderViewData(null, "Cola", null, true, RawString("2e halve prijs"), true))

        assertEquals("Cola", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.subtitle).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.image).visibility)
        val label = view.findViewById<TextView>(R.id.bonus_label)
        assertEquals("2e halve prijs", label.text.toString())
        assertTrue(label.isActivated)
    }
}
