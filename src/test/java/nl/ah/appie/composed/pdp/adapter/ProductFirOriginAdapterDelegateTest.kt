/*
 * Tests the origin row delegate. The country is shown on its own line, and the remaining non-null
 * place fields are joined on one line. One test binds a single item. The other binds one holder
 * twice, to check that a country shown for one product is hidden again when the holder is rebound
 * to a product without one.
 */
package nl.ah.appie.composed.pdp.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.analytics.events.WebflowEvent
import app.compose2.ChromeCustomTabsLauncher
import app.di2.AppComponent
import app.webflow.GetWebFlowUseCase
import contexts.ContextSource
import fl0.DelegateAdapter
import login.BaseUrlResolver
import login.CustomTabsConfig
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import items.OriginItem
import views.OriginView

/** The product page's origin row: the country on its line, the places after it in one line. */
@RunWith(RobolectricTestRunner::class)
class ProductFirOriginAdapterDelegateTest {

    /**
     * Typed as the app's application, for its generated component.
     */
    private val application = RuntimeEnvironment.getApplication() as AppieApplication
    /**
     * The row inflates AppCompat views, so an AppCompat theme is required.
     */
    private val themed = ContextThemeWrapper(application, androidx.appcompat.R.style.Theme_AppCompat)
    private val source = object : ContextSource {
        override val themedContext = themed
    }

    /**
     * Built fresh from the app component on each call; each test passes its own to the delegate.
     */
    private fun urlOpener(): CustomTabsConfig {
        val appComponent = application.generatedComponent() as AppComponent
        return CustomTabsConfig(ChromeCustomTabsLauncher(
            WebflowEvent(appComponent.analyticsTrackerProvider.get()), BaseUrlResolver(null),
            GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get()),
        ))
    }

    /** The row [delegate] shows for [item]. */
    private fun row(delegate: fl0.AdapterDelegate<*>, item: Any): View {
        val adapter = DelegateAdapter(delegate)
        adapter.updateItems(listOf(item))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun countryAndPlacesOfOrigin() {
        // Three place fields: "Friesland", null and "Leeuwarden".
        val view = row(ProductFirOriginAdapterDelegate(source, urlOpener()), OriginItem("Nederland", "Friesland", null, "Leeuwarden")) as OriginView

        assertEquals("Nederland", view.binding.countryOfOrigin.bottomText.toString())
        // Nulls are skipped and the rest joined with ", ": "Friesland" and "Leeuwarden" give
        // "Friesland, Leeuwarden".
        assertEquals("Friesland, Leeuwarden", view.binding.placeOfOrigin.bottomText.toString())
    }

    @Test
    fun aRowReboundToAProductWithoutCountryDropsTheCountry() {
        val adapter = DelegateAdapter(ProductFirOriginAdapterDelegate(source, urlOpener()))
        // The first item has only a country; the second has only a place.
        adapter.updateItems(listOf(OriginItem("Nederland", null, null, null), OriginItem(null, "Friesland", null, null)))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The same holder is reused, as RecyclerView does when it recycles a view.
        adapter.onBindViewHolder(holder, 1)

        // The country line made visible by the first bind must be GONE after the second.
        assertEquals(View.GONE, (holder.itemView as OriginView).binding.countryOfOrigin.visibility)
    }
}
