/*
 * Wires BrivaLioViewModel to a CMS use case chain whose GraphQL calls go to a MockWebServer, then
 * waits until the CMS labels replace the initial texts. The app component's graphQlServerUrl is
 * pointed at the server before the Retrofit, GraphQL and Gson providers are used to build
 * CmsDataSource. answeringTokens is applied to the server before the bundle's answer is queued.
 */
package app.brivalio

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.document.remote.DocumentApi
import app.label.text.RawString
import app.payment.PaymentTooltipStore
import app.ui.payment.BrivaLioViewData
import app.preferences2.AppPreferences
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The business payment info sheet's texts: the bundled strings first, then the CMS texts once the bundle loads. */
@RunWith(RobolectricTestRunner::class)
class BrivaLioViewModelTest {

    @Test
    fun theCmsTextsReplaceTheBundledOnes() = runBlocking {
        val server = MockWebServer().answeringTokens().apply {
            // Labels are matched by key: the title key gives Zakelijk betalen and the body key
            // gives Per factuur.
            enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"contentResourceBundle":{"labels":[{"key":"thank-you-page-B2B-payment-info-title","value":"Zakelijk betalen"},""" +
                    """{"key":"thank-you-page-B2B-payment-info-body","value":"Per factuur"}],"locale":"nl-NL"}}}"""))
            start()
        }
        val application = ApplicationProvider.getApplicationContext<AppieApplication>()
        // Set before the providers below are used, so that the GraphQL client is built against the
        // mock server.
        val component = (application.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
        val cms = GetOrderOverviewCmsResourceBundleUseCase(GetCmsResourceBundleUseCase(CmsDataSource(
            component.retrofitProvider.get().create(DocumentApi::class.java), component.graphQLClientProvider.get(), component.gsonProvider.get())))
        val viewModel = BrivaLioViewModel(PaymentTooltipStore(AppPreferences(application)), cms)
        // Polls every 10 ms for up to 10 seconds until the title is a RawString, which marks the
        // CMS text's arrival here; a timeout fails the test.
        withTimeout(10_000) { while (viewModel.uiState.value.title !is RawString) delay(10) }
        // The whole view data must match, so both title and body come from the CMS answer.
        assertEquals(BrivaLioViewData(RawString("Zakelijk betalen"), RawString("Per factuur")), viewModel.uiState.value)
        server.shutdown()
    }
}
