package app.analytics.tabclick

import android.net.Uri
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import my.AnalyticsEvent2
import my.AppSection
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

class TabClickEventTest {

    private class RecordingTracker : EventTracker {
        val events = mutableListOf<AnalyticsEvent>()
        override fun track(event: AnalyticsEvent) { events += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun aTabClickReachesTheTrackerAsAFooterButtonClickNamedAfterItsTab() {
        val tracker = RecordingTracker()
        tracker.track(BonusTabClickEvent)
        tracker.track(MyListTabClickEvent)

        val sent = tracker.events.map { it as AnalyticsEvent2 }
        assertEquals(listOf("custom_event1", "custom_event1"), sent.map { it.name.eventName })
        assertEquals(AppSection.NAVIGATION_FOOTER, sent[0].section)
        val param = sent[1].params.single()
        assertEquals(EventParamKey.ACTION_DESCRIPTION, param.key)
        assertEquals("Mijn List", param.value)
    }
}
