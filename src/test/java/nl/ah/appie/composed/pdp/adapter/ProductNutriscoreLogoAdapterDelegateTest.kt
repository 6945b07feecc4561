/*
 * Binds one Nutri-Score grade through the logo delegate and checks the view it produces. The view
 * must have its fixed id, the formatted grade label and the horizontal indent as start padding. A
 * click on it must reach the listener passed to the delegate exactly once.
 */
package nl.ah.appie.composed.pdp.adapter

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.checkout7.NutriScoreGrade
import com.eldevex.albertheijn.R
import contexts.ContextSource
import fl0.DelegateAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import products.BonusProduct
import views.NutriscoreLogoView

/**
 * Needs only a themed context: unlike the other product-page delegates, this one takes no link
 * opener.
 */
@RunWith(RobolectricTestRunner::class)
class ProductNutriscoreLogoAdapterDelegateTest {

    @Test
    fun theLogoShowsTheGradeIndentedAndATapReachesTheListener() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat)
        val source = object : ContextSource {
            override val themedContext = context
        }
        // Counts calls to the delegate's tap listener.
        var taps = 0
        val adapter = DelegateAdapter(ProductNutriscoreLogoAdapterDelegate(source) { taps++ })
        // The item is the grade wrapped in BonusProduct.Nutriscore, which the delegate accepts.
        adapter.updateItems(listOf(BonusProduct.Nutriscore(NutriScoreGrade.B)))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        val logo = holder.itemView as NutriscoreLogoView
        // The view carries a fixed id, so lookups by that id find it.
        assertEquals(R.id.product_detail_nutriscore_view, logo.id)
        // The label is the string resource formatted with the grade's letter, "B".
        assertEquals(context.getString(R.string.nutri_score_label, "B"), logo.text.toString())
        // The start padding equals the fir_horizontal_indent dimension, in pixels.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.fir_horizontal_indent), logo.paddingStart)
        logo.performClick()
        // One click gives exactly one listener call.
        assertEquals(1, taps)
    }
}
