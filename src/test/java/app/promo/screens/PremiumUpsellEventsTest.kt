package app.promo.screens

import my.AnalyticsEvent2
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The premium upsell's impression and click events name the screen they stand on in their section. */
class PremiumUpsellEventsTest {

    private fun AnalyticsEvent2.param(key: EventParamKey): Any? = params.single { it.key == key }.value

    @Test
    fun viewAndClickReportTheScreenInTheirSection() {
        val view = ViewPremiumScreen("bonus")
        val click = SaveTwiceClickScreen("bonus")

        assertEquals("premium bonus", view.param(EventParamKey.COMPONENT_SECTION))
        assertEquals("premium bonus", click.param(EventParamKey.COMPONENT_SECTION))
        assertEquals("view", view.param(EventParamKey.COMPONENT_ACTION))
        assertEquals("spaar nu 2x zo snel", click.param(EventParamKey.COMPONENT_TITLE))
        // Neither names an app section of its own.
        assertNull(click.section)
    }
}
