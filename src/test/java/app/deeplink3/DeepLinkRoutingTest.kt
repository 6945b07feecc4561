package app.deeplink3

import advertisement3.AdActionType
import advertisement3.AdvertisementAction
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation8.deepLinkIntent
import app.navigation8.httpViewIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which way a link into the app goes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {
    private val resolver = DeepLinkResolver(SearchQuerySanitizer())

    @Test
    fun webLinksOpenDecodedAppLinksStayRawAndOtherSchemesAreUnknown() {
        assertEquals(AdvertisementAction(AdActionType.WEB_PAGE, "https://www.example/bonus?week=3"),
            resolver.resolve("https%3A%2F%2Fwww.example%2Fbonus%3Fweek%3D3"))
        assertEquals(AdvertisementAction(AdActionType.DEEPLINK, "appie%3A%2F%2Fbonus"),
            resolver.resolve("appie%3A%2F%2Fbonus"))
        assertEquals(AdvertisementAction(AdActionType.UNKNOWN, "mailto:klant@example"),
            resolver.resolve("mailto:klant@example"))
    }

    @Test
    fun aPathOpensInsideTheAppAndOnlyHttpLinksOpenOutside() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.deepLinkIntent("/bonus/week")
        assertEquals(context.packageName, intent.`package`)
        assertEquals(Uri.parse("exampleapp://bonus/week"), intent.data)

        assertEquals(Uri.parse("https://www.example"), httpViewIntent(Uri.parse("https://www.example"))?.data)
        assertNull(httpViewIntent(Uri.parse("exampleapp://bonus")))
    }
}
