/*
 * Tests the delegate that renders a product's maker contacts. A FirContactsModel is wrapped in a
 * ContactsItem and run through a one-delegate DelegateAdapter, then the resulting ContactsView's
 * two text views are read. One test checks the text, the order of the lines and the link spans.
 * The other binds one holder twice, first with an empty model and then with a filled one, to check
 * that the second bind shows both blocks.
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
import android.text.Spanned
import app.fir.model.AgentContactModel
import app.fir.model.CommunicationChannel
import app.fir.model.CommunicationChannel.ChannelType
import app.fir.model.FirContactsModel
import items.ContactsItem
import links.LinkSpan
import views.ContactsView

/** The product page's contacts row: name, address and contacts (an unknown kind left out, numbers and links tappable), then the agents. */
@RunWith(RobolectricTestRunner::class)
class ProductFirContactsAdapterDelegateTest {

    /**
     * Cast to the app's application class so its generated component can be reached in urlOpener.
     */
    private val application = RuntimeEnvironment.getApplication() as AppieApplication
    /**
     * The row views are inflated with this AppCompat-themed context; AppCompat widgets need an
     * AppCompat theme.
     */
    private val themed = ContextThemeWrapper(application, androidx.appcompat.R.style.Theme_AppCompat)
    /**
     * The delegate takes its inflation context from this source, not from the parent view.
     */
    private val source = object : ContextSource {
        override val themedContext = themed
    }

    /**
     * Builds the link opener from the app component's analytics tracker and web-flow repository;
     * the base-URL resolver is given null. Each call makes a fresh instance.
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
    fun makerBlockWithTappableContactsAndAgents() {
        val model = FirContactsModel(
            address = "Provincialeweg 11, Zaandam",
            agents = listOf(AgentContactModel(address = "Brussel", name = "AH Belgie")),
            communicationChannels = listOf(
                CommunicationChannel(ChannelType.TEL, "0800-0305"),
                CommunicationChannel(ChannelType.UNKNOWN, "?"),
                CommunicationChannel(ChannelType.WEBSITE, "https://www.example"),
            ),
            name = "Albert Heijn",
        )
        // The cast fails the test if the delegate inflates any other view.
        val view = row(ProductFirContactsAdapterDelegate(source, urlOpener()), ContactsItem(model)) as ContactsView

        val text = view.binding.contactsText.text as Spanned
        // The name, the address, then the channels in model order, one per line. The UNKNOWN
        // channel "?" is dropped rather than printed.
        assertEquals("Albert Heijn\nProvincialeweg 11, Zaandam\n0800-0305\nhttps://www.example", text.toString())
        // Exactly two link spans: one on the phone number and one on the website.
        assertEquals(2, text.getSpans(0, text.length, LinkSpan::class.java).size)
        // Each agent shows as its name followed by its address.
        assertEquals("AH Belgie\nBrussel", view.binding.agentsText.text.toString())
    }

    @Test
    fun aRowReboundFromAnEmptyMakerShowsTheContactsAndAgents() {
        // This model has a name and agents but no address or channels, so it fills only part of
        // the row.
        val model = FirContactsModel(agents = listOf(AgentContactModel(address = "Brussel", name = "AH Belgie")), name = "Albert Heijn")
        val adapter = DelegateAdapter(ProductFirContactsAdapterDelegate(source, urlOpener()))
        // Position 0 holds a model with every field left at its default.
        adapter.updateItems(listOf(ContactsItem(FirContactsModel()), ContactsItem(model)))
        val holder = adapter.onCreateViewHolder(FrameLayout(themed), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // Binding the same holder again, as a recycled view is, must restore the visibility of
        // anything the empty bind changed.
        adapter.onBindViewHolder(holder, 1)

        val view = holder.itemView as ContactsView
        assertEquals(View.VISIBLE, view.binding.contactsText.visibility)
        assertEquals(View.VISIBLE, view.binding.agentsText.visibility)
    }
}
