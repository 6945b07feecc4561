package app.di2

import android.os.Bundle
import com.batch.android.BatchPushPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Batch push goes to the digital saving campaigns channel only when its payload names it; any other to bonus. */
@RunWith(RobolectricTestRunner::class)
class ChannelIdInterceptorTest {
    private fun channelFor(channelId: String?) = ChannelIdInterceptor().getChannelId(
        BatchPushPayload.payloadFromBundle(Bundle().apply { putString("channelId", channelId) }), "deducted")

    @Test
    fun thePayloadsChannelDecidesBetweenSavingCampaignsAndBonus() {
        assertEquals("digital_saving_campaigns_channel", channelFor("digital_saving_campaigns_channel"))
        assertEquals("bonus_channel", channelFor("other"))
        assertEquals("bonus_channel", channelFor(null))
    }
}
