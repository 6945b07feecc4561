/*
 * Tests InteractionEventsRepository through RecordingApi, which keeps every posted batch or throws
 * a preset RequestException before keeping it. screenViewEvent builds one InteractionEvent with
 * fixed session, user and screen data. Each test queues events in eventQueue, calls
 * uploadBatchedEvents with minBatchSize 1 so that one event is enough for a batch, and then
 * inspects the recorded batch. Batches are serialized with Gson and checked by substring. The
 * queue size afterwards tells whether the events were removed.
 */
package analytics.serveranalytics.repository

import analytics.serveranalytics.advertising.AdvertisingIdProvider
import analytics.serveranalytics.api.InteractionEventsApi
import analytics.serveranalytics.model.InteractionEvent
import analytics2.DeviceMetadata
import analytics2.UserMetadata
import app.analytics.event.AccessibilityInfo
import app.analytics.event.AnalyticsEvent
import app.analytics.event.ScreenView
import app.analytics.event.SlotEvent
import app.analytics.event.SlotInfo
import app.analytics11.EventsBatch
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Response
import session.SessionInfo

/** Queued interaction events go out as one V3 batch per session; a failed batch stays queued until the last retry. */
class InteractionEventsRepositoryTest {

    /**
     * With failWith null every post succeeds and is recorded.
     */
    private class RecordingApi(private val failWith: RequestException? = null) : InteractionEventsApi {
        val batches = mutableListOf<EventsBatch>()
        override suspend fun postEvents(batch: EventsBatch): Response<Unit> {
            // The throw comes before the append, so batches stays empty for a failing api.
            failWith?.let { throw it }
            batches += batch
            return Response.success(Unit)
        }
    }

    /**
     * A fixed advertising id, so uploads never wait on a real lookup.
     */
    private val advertisingIdProvider = object : AdvertisingIdProvider {
        override suspend fun getAdvertisingId(): String? = "ad-1"
    }

    /**
     * Fixed device data that every uploadBatchedEvents call in these tests requires.
     */
    private val device = DeviceMetadata(
        appName = "shop",
        deviceId = "device-1",
        screenResolution = "1080x1920",
        deviceType = DeviceMetadata.DeviceType.Mobile,
        accessibilityInfo = AccessibilityInfo(touchExplorationEnabled = true, largerFontSize = false, highContrast = false),
        appArchitecture = "arm64-v8a",
        appLocale = "nl-NL",
        softwareVersion = "14",
        softwareVersionClarification = "34",
    )

    /**
     * The first test traces these values into the JSON. For example, screenName bonus/week becomes
     * pagePath /bonus/week, timeOnScreenMillis 3000 becomes engagementTime 3000, storeId 1234
     * becomes the store block, and clientId, sessionId 77 and sessionCount 3 form a client block.
     */
    private fun screenViewEvent() = InteractionEvent(
        event = object : ScreenView {
            override val screenName = "bonus/week"
            override fun toAnalyticsMap(): Map<String, String> = emptyMap()
        },
        session = SessionInfo(clientId = "ah.1.2", sessionId = 77L, newUser = true, newSession = false, sessionCount = 3),
        userInfo = UserMetadata(memberId = 5L, storeId = "1234", consentLevel = "full", isLoggedIn = true,
            prilaNixAnalyticsInfo = "exp", userRegion = "NL", seldeNexNumber = "card-9"),
        orderInfo = null,
        searchInfo = null,
        screenName = "bonus/week",
        timeOnScreenMillis = 3000L,
        isNewSession = true,
        personalizationInfo = null,
    )

    @Test
    fun queuedScreenViewIsUploadedAsV3JsonWithPagePathAndCustomerInfo() = runBlocking {
        val api = RecordingApi()
        val repository = InteractionEventsRepository(api, advertisingIdProvider)
        repository.eventQueue.add(screenViewEvent())

        // maxBatches 1 with minBatchSize 1 sends the single queued event as one batch.
        repository.uploadBatchedEvents(maxBatches = 1, minBatchSize = 1, maxBatchSize = 30, deviceMetadata = device, isRetriesEnded = false)

        // single fails if the upload posted zero or several batches. The substring checks rely on
        // Gson's compact output and key order.
        val json = Gson().toJson(api.batches.single())
        assertTrue(json, json.contains("\"eventName\":\"pageView\""))
        assertTrue(json, json.contains("\"page\":{\"pagePath\":\"/bonus/week\"}"))
        assertTrue(json, json.contains("\"client\":{\"engagedSession\":true,\"newUser\":true}"))
        assertTrue(json, json.contains("\"userLoginStatus\":\"logged in\""))
        assertTrue(json, json.contains("\"engagementTime\":3000"))
        assertTrue(json, json.contains("\"store\":{\"storeId\":\"1234\"}"))
        // A second client object, separate from the engagement one, carries the ids.
        assertTrue(json, json.contains("\"client\":{\"clientId\":\"ah.1.2\",\"sessionId\":77,\"sessionCount\":3}"))
        // A successful upload removes the sent event from the queue.
        assertEquals(0, repository.eventQueue.events.size)
    }

    @Test
    fun failedBatchIsKeptForRetryAndDroppedOnTheLastRetry() = runBlocking {
        // Every post throws a 500, so each attempt fails.
        val repository = InteractionEventsRepository(RecordingApi(failWith = RequestException(500)), advertisingIdProvider)
        repository.eventQueue.add(screenViewEvent())

        // The first pass is an ordinary retry; the second is marked as the last.
        for (isLastRetry in listOf(false, true)) {
            try {
                repository.uploadBatchedEvents(maxBatches = 1, minBatchSize = 1, maxBatchSize = 30, deviceMetadata = device, isRetriesEnded = isLastRetry)
                // Reached only if uploadBatchedEvents swallowed the failure.
                fail("the failure is rethrown")
            } catch (expected: RequestException) {
            }
            // After the ordinary retry the event is still queued (1); after the last retry it is
            // gone (0).
            assertEquals(if (isLastRetry) 0 else 1, repository.eventQueue.events.size)
        }
    }

    @Test
    fun aSlotClickIsUploadedWithTheSlotClickNavigationMethod() = runBlocking {
        val api = RecordingApi()
        val repository = InteractionEventsRepository(api, advertisingIdProvider)
        // copy swaps in a slot event while keeping the session, user and screen data of
        // screenViewEvent.
        repository.eventQueue.add(screenViewEvent().copy(event = object : AnalyticsEvent, SlotEvent {
            override val viewType = SlotEvent.Action.SELECT_SLOT
            override val clickType = SlotEvent.Trigger.SLOT_CLICK
            override val minSlots = 3
            override val maxSlots = 1
            override val slotCount = 4
            override val slots = emptyList<SlotInfo>()
            override val selectedSlot: SlotInfo? = null
            override val summary = "slot"
            override fun toAnalyticsMap(): Map<String, String> = emptyMap()
        }))

        repository.uploadBatchedEvents(maxBatches = 1, minBatchSize = 1, maxBatchSize = 30, deviceMetadata = device, isRetriesEnded = false)

        val json = Gson().toJson(api.batches.single())
        // The SLOT_CLICK trigger is expected to appear as slotsNavigationMethod slotClick.
        assertTrue(json, json.contains("\"slotsNavigationMethod\":\"slotClick\""))
    }
}
