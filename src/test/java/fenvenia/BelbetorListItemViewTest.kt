/*
 * Builds a real BelbetorListItemView under the app theme and binds items to it through
 * BelbeTorItemPresenter, as the list does. It then inspects the widgets of the view's binding. The
 * three tests cover the price and the deposit chip, the visibility of the label row and its
 * badges, and the unit's count in the info line.
 */
package fenvenia

import android.app.Application
import android.text.Spanned
import android.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.UnitInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import tutorial.RoundedTextSpan

/** A self-scan row, bound by its presenter as the list binds it. */
@RunWith(RobolectricTestRunner::class)
class BelbetorListItemViewTest {
    /**
     * ContextThemeWrapper supplies AppTheme, so the view's themed attributes resolve without an
     * activity.
     */
    private val view = BelbetorListItemView(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme))

    @Test
    fun aRowShowsTitleCountPriceAndTheDepositAmountAsAChip() {
        // price 199 and deposit 15 must appear as € 1.99 and € 0.15.
        BelbeTorItemPresenter().bindItem(view, Item(description = "Cola", price = 199, deposit = 15, infos = listOf("1,5 L")))
        with(view.binding) {
            assertEquals("Cola", productTitle.text.toString())
            assertEquals("1", quantityText.text.toString())
            assertEquals("€ 1.99", priceText.text.toString())
            // The deposit takes the info line's place; its amount alone is drawn as a chip.
            val deposit = depositText.text as Spanned
            // Exactly one chip span is expected; single() fails on none or several.
            val chips = deposit.getSpans(0, deposit.length, RoundedTextSpan::class.java)
            // The span's start and end cut out the chip's text, which must be the amount with
            // nothing else.
            assertEquals("€ 0.15", deposit.subSequence(deposit.getSpanStart(chips.single()), deposit.getSpanEnd(chips.single())).toString())
            // With no flags, the whole label row is hidden.
            assertFalse(labels.isVisible)
        }
    }

    @Test
    fun aPersonalBonusAloneShowsItsBadgeWithoutTheGenericBonusLabel() {
        BelbeTorItemPresenter().bindItem(view, Item(description = "Kaas", price = 450, flags = listOf("PERSONAL")))
        with(view.binding) {
            assertTrue(labelBraleVik.isVisible)
            assertFalse(labelBonus.isVisible)
            assertTrue(labels.isVisible)
            // Without a deposit, the deposit line is hidden.
            assertFalse(depositText.isVisible)
        }
    }

    @Test
    fun aPieceUnitShowsItsOwnCount() {
        // The unit is 6 pieces of type PC.
        BelbeTorItemPresenter().bindItem(view, Item(description = "Eieren", price = 299, unitInfo = UnitInfo(quantity = BigDecimal(6), type = UnitInfo.Type.PC)))
        // Only containment is checked, so any wording around the 6 passes.
        assertTrue(view.binding.productInfo.text.contains("6"))
    }
}
