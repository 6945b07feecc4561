/*
 * Tests the delegate for the extra-information row. An ExtraInfoItem with content in only its
 * first field is bound through a one-item DelegateAdapter, and the ExtraInfoView's three text
 * lines are checked. The line with content must show its text, and the two lines with no content
 * must be GONE, not just empty.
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
import items.ExtraInfoItem
import views.ExtraInfoView

/** The product page's extra information row: only the lines with content show. */
@RunWith(RobolectricTestRunner::class)
class ProductFirExtraInfoAdapterDelegateTest {

    /**
     * Typed as the app's application so its generated component can be reached.
     */
    private val application = RuntimeEnvironment.getApplication() as AppieApplication
    private val themed = ContextThemeWrapper(application, androidx.appcompat.R.style.Theme_AppCompat)
    private val source = object : ContextSource {
        override val themedContext = themed
    }

    /**
     * A fresh link opener wired to the app component's providers, as the production delegate
     * expects.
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
    fun linesWithoutContentAreHidden() {
        // The first field holds one string; an empty list and an empty string count as no content.
        val item = ExtraInfoItem(listOf("Op voorraad"), emptyList(), "")
        val view = row(ProductFirExtraInfoAdapterDelegate(source, urlOpener()), item) as ExtraInfoView

        assertEquals(View.VISIBLE, view.binding.deliveryStatusText.visibility)
        // The text only has to contain the status, so extra wording around it is allowed.
        assertEquals(true, view.binding.deliveryStatusText.text.contains("Op voorraad"))
        assertEquals(View.GONE, view.binding.itemIdentityText.visibility)
        // GONE rather than INVISIBLE, so the empty lines take no space.
        assertEquals(View.GONE, view.binding.koagKagText.visibility)
    }
}
