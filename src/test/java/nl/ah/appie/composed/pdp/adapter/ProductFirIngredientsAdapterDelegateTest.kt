/*
 * Tests the ingredients row delegate. One IngredientsItem goes through a single-delegate adapter,
 * and three things are checked: the allergen is highlighted within the ingredient statement, the
 * allergy text is shown as it is, and a line whose field is null is hidden. The link opener and
 * the themed context come from the real app component, as in the other product-page delegate
 * tests.
 */
package nl.ah.appie.composed.pdp.adapter

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.analytics.events.WebflowEvent
import app.compose2.ChromeCustomTabsLauncher
import app.di2.AppComponent
import app.webflow.GetWebFlowUseCase
import contexts.ContextSource
import fl0.DelegateAdapter
import items.IngredientsItem
import login.BaseUrlResolver
import login.CustomTabsConfig
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import views.IngredientsView

/** The product page's ingredients row: the statement's allergen words stand out, lines without text are hidden. */
@RunWith(RobolectricTestRunner::class)
class ProductFirIngredientsAdapterDelegateTest {

    @Test
    fun allergenWordsAreBoldAndEmptyLinesHidden() {
        val application = RuntimeEnvironment.getApplication() as AppieApplication
        val appComponent = application.generatedComponent() as AppComponent
        // The delegate needs a link opener even though this item has none; it is built from the
        // app component's providers.
        val urlOpener = CustomTabsConfig(ChromeCustomTabsLauncher(
            WebflowEvent(appComponent.analyticsTrackerProvider.get()), BaseUrlResolver(null),
            GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get()),
        ))
        // AppCompat theme, so the row's views can inflate.
        val context = ContextThemeWrapper(application, androidx.appcompat.R.style.Theme_AppCompat)
        val source = object : ContextSource {
            override val themedContext = context
        }
        val adapter = DelegateAdapter(ProductFirIngredientsAdapterDelegate(source, urlOpener))
        // The statement has three words, "melk" is listed as an allergen, and the allergy line
        // reads "Bevat melk"; the three remaining fields are null.
        adapter.updateItems(listOf(IngredientsItem("Water, melkpoeder, suiker", listOf("melk"), "Bevat melk", null, null, null)))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        val view = holder.itemView as IngredientsView
        // The statement is read as a Spanned so its style spans can be inspected.
        val statement = view.binding.ingredientsText.bottomText as Spanned
        // single() requires exactly one bold span: the allergen must highlight one run of text,
        // not each match separately.
        val bold = statement.getSpans(0, statement.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // The span covers the whole word containing the allergen, "melkpoeder", not just the
        // matched "melk".
        assertEquals("melkpoeder", statement.subSequence(statement.getSpanStart(bold), statement.getSpanEnd(bold)).toString())
        assertEquals("Bevat melk", view.binding.ingredientAllergyInfoText.bottomText.toString())
        // One of the null fields leaves the composition line GONE.
        assertEquals(View.GONE, view.binding.ingredientComposition.visibility)
    }
}
