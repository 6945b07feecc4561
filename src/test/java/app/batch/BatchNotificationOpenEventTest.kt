package app.batch

import my.AnalyticsEvent
import my.EventParamKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** Opening a Batch notification is tracked with where it was opened from as its one parameter. */
class BatchNotificationOpenEventTest {

    @Test
    fun openIsTrackedWithItsSource() {
        val event = BatchNotificationOpenEvent("push")

        assertEquals(AnalyticsEvent.BATCH_NOTIFICATION_OPEN, event.name)
        val param = event.params.single()
        assertEquals(EventParamKey.SOURCE, param.key)
        assertEquals("push", param.value)
    }
}
