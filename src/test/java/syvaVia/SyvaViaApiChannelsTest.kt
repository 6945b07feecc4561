/*
 * Registers a fake SyvaViaApi on a LoopbackMessenger through SyvaViaApi.setUp. It then sends raw
 * messages over BasicMessageChannels named after each method, using the API's codec. The fake
 * answers isEnabled as DISABLED only for the CONTROL variation and records every counted visit.
 * The test checks both the wire replies and the recorded campaign.
 */
package syvaVia

import io.flutter.plugin.common.BasicMessageChannel
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SyvaVia channels as SyvaViaApi sets them up: a campaign's variation is asked, and a visit counted, through the host's API. */
@RunWith(RobolectricTestRunner::class)
class SyvaViaApiChannelsTest {

    @Test
    fun isEnabledAndCountVisitReachTheHost() {
        val visits = mutableListOf<CampaignName>()
        val api = object : SyvaViaApi {
            override fun isEnabled(campaignName: CampaignName, variationType: VariationType, callback: (Result<EnabledResultData>) -> Unit) =
                callback(Result.success(EnabledResultData(if (variationType == VariationType.CONTROL) EnabledStatus.DISABLED else EnabledStatus.ENABLED)))

            override fun countVisit(campaignName: CampaignName, callback: (Result<Unit>) -> Unit) {
                visits += campaignName
                callback(Result.success(Unit))
            }
        }
        val messenger = LoopbackMessenger()
        SyvaViaApi.setUp(messenger, api)
        // Returns whatever the reply callback set before send returned, so a reply delivered later
        // comes back as null.
        fun send(method: String, message: Any?): Any? {
            var answer: Any? = null
            BasicMessageChannel(messenger, "dev.flutter.pigeon.SyvaViaPlugin.$method", SyvaViaApi.codec).send(message) { answer = it }
            return answer
        }

        // Enum arguments travel as indices: 0 is the campaign, and 1 is a variation the fake does
        // not treat as CONTROL, so it answers ENABLED. The success value comes back wrapped in a
        // one-element list.
        assertEquals(listOf(EnabledResultData(EnabledStatus.ENABLED)), send("isEnabled", listOf(0, 1)))
        // A Unit success is answered as listOf(null).
        assertEquals(listOf(null), send("countVisit", listOf(0)))
        // Index 0 decoded to PREMIUMCOMPLETEYOURPREMIUM, so the visit reached the fake exactly
        // once.
        assertEquals(listOf(CampaignName.PREMIUMCOMPLETEYOURPREMIUM), visits)
    }
}
