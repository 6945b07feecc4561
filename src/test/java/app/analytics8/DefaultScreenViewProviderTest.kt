package app.analytics8

import android.net.Uri
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class DefaultScreenViewProviderTest {

    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) = Unit
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun aScreenNamedProviderGivesAFreshScreenViewOfThatNameOnEachRead() {
        val provider: ScreenViewHost = object : ScreenViewHost {
            override val screenViewProvider = DefaultScreenViewProvider("bonus:overview", tracker)
        }

        val first = provider.screenViewProvider.screenViewEvent
        assertEquals("bonus:overview", first.screenName)
        assertNotSame(first, provider.screenViewProvider.screenViewEvent)
        assertSame(tracker, provider.screenViewProvider.eventTracker)
    }
}
