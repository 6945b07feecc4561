/*
 * Builds ProductViewEventHandlerImpl over the application's analytics tracker and a region use
 * case, then feeds it an ad's states. An impression of an available ad and a dismissal while
 * loading leave the ad's click callback untouched. A tap on the available ad calls it once. The
 * render callback is not called anywhere in this test.
 */
package app.tracking3

import advertisement3.AdActionType
import advertisement3.AdType
import advertisement3.AdvertisementAction
import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.swipe.ItemRelativePosition
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import region.GetRegionUseCase
import shopping.intent.state.GarleTroState

@RunWith(RobolectricTestRunner::class)
class ProductViewEventHandlerImplTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun anAdTapReachesTheAdsClickCallbackThroughTheAppsTrackerAndAnImpressionOrOtherStatesNothing() {
        var rendered = 0
        var clicked = 0
        // DelegatedTracking takes the ad id and two callbacks. The first counts renders and the
        // second counts clicks, which the assertions below read.
        val ad = AdvertisementModel(
            title = "Ad", action = AdvertisementAction(AdActionType.WEB_PAGE, "https://shop.example/ad"),
            creativeId = "c1", lineItemId = "l1", subtitle = "", imageUrl = "https://shop.example/ad.png",
            adType = AdType.MMI, trackingConfig = TrackingConfig.DelegatedTracking("ad-1", { rendered++ }, { clicked++ }),
            textColor = null, backgroundColor = null,
        )
        // The region use case is built directly from a device region selector and region
        // preferences over the application context.
        val handler = ProductViewEventHandlerImpl(
            (app.generatedComponent() as AppComponent).analyticsTrackerProvider.get(),
            GetRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
        )

        handler.trackImpression(GarleTroState.Available(ad), ItemRelativePosition(0))
        handler.trackDismissal(GarleTroState.Loading)
        // Idles the main looper so any work the handler posted runs before clicked is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, clicked)
        handler.trackTap(GarleTroState.Available(ad), ItemRelativePosition(0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, clicked)
        // The impression earlier did not reach the render callback.
        assertEquals(0, rendered)
    }
}
