/*
 * Binds a tags layout twice with different tag lists and checks each label's visibility and state
 * after each bind, so the second bind has to undo what the first one set.
 */
package nl.ah.appie.belbetor.popups.views

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.popup.inject.ProductTagsViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The popup shows a label per tag and hides, on rebinding, the labels the new tags do not name. */
@RunWith(RobolectricTestRunner::class)
class ItemPopupTagsLayoutTest {

    @Test
    fun showsTheTaggedLabelsAndResetsOnRebind() {
        val layout = ItemPopupTagsLayout(ApplicationProvider.getApplicationContext())
        // After this bind the bonus label is visible with "1+1 gratis" but disabled, the
        // no-description label is activated and pricefav is hidden.
        layout.setViewData(ProductTagsViewData(listOf(QuateVelState.PlaceholderState, QuateVelState.Bonus(RawString("1+1 gratis"), false, true))))

        val b = layout.binding
        assertEquals(View.VISIBLE, b.labelBonus.visibility)
        assertEquals("1+1 gratis", b.labelBonus.text.toString())
        assertFalse(b.labelBonus.isEnabled)
        assertTrue(b.labelBraleVikNoDescription.isActivated)
        assertEquals(View.GONE, b.pricefav.visibility)

        // Only a hidden tag: each effect of the first bind is reversed.
        layout.setViewData(ProductTagsViewData(listOf(QuateVelState.HiddenState)))
        assertEquals(View.GONE, b.labelBonus.visibility)
        assertFalse(b.labelBraleVikNoDescription.isActivated)
        assertEquals(View.VISIBLE, b.pricefav.visibility)
    }
}
