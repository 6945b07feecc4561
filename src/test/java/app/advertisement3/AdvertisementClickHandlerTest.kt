/*
 * Drives AdvertisementClickHandler with a reflection proxy standing in for IntentFactory and a
 * real Robolectric activity. The proxy logs each factory call and returns one fixed intent, and
 * the activity's shadow reports what was started. Recipe, search, deep link and web page ads are
 * clicked, and each test checks the factory calls, the started intent, or both.
 */
package app.advertisement3

import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation8.IntentFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvertisementClickHandlerTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val built = Intent("built")
    /**
     * Every IntentFactory method is routed to this handler. It appends the method name and its
     * arguments to calls, using an empty list when args is null, and returns built.
     */
    private val factory = Proxy.newProxyInstance(
        IntentFactory::class.java.classLoader,
        arrayOf(IntentFactory::class.java),
    ) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        built
    } as IntentFactory

    /**
     * Only the action type and the payload vary; the other constructor values are fixed
     * placeholders.
     */
    private fun ad(type: AdActionType, payload: String) = AdvertisementModel(
        "title", AdvertisementAction(type, payload), "creative", "line", "subtitle", "image",
        AdType.ADHESE, TrackingConfig.UrlReportableTracking("c", "r", "v"), null, null,
    )

    @Test
    fun recipeAdWithoutNumericIdOpensNothingAndSearchAdReadsTheWebShopId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = AdvertisementClickHandler(factory)

        handler.onAdvertisementClick(ad(AdActionType.RECIPE, "pasta"), activity)
        // A recipe payload that is not a number starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        handler.onAdvertisementClick(ad(AdActionType.SEARCH, "wi123"), activity)
        // The recipe click made no factory call. The search payload loses its leading letters:
        // wi123 reaches createTimestampIntent as the Long 123.
        assertEquals(listOf("createTimestampIntent" to listOf<Any?>(123L)), calls)
    }

    @Test
    fun deepLinkAdOpensTheLinkInThisApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        AdvertisementClickHandler(factory).onAdvertisementClick(ad(AdActionType.DEEPLINK, "exampleapp://bonus"), activity)

        // A deep link bypasses the factory. The handler starts an ACTION_VIEW intent for the
        // payload itself, restricted to this app's own package.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("exampleapp://bonus"), started.data)
        assertEquals(activity.packageName, started.`package`)
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun webPageAdOfTheShopsSiteOpensInThisAppsLinkScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = "https://www.grocer.example/zoeken?query=kaas"

        AdvertisementClickHandler(factory).onAdvertisementClick(ad(AdActionType.WEB_PAGE, link), activity)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse(link), started.data)
        // resolveActivity shows that the started intent lands on the app's DeepLinkActivity, so a
        // link to the shop's own site stays inside this app.
        assertEquals("nl.ah.appie.app.splash.DeepLinkActivity", activity.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
    }
}
