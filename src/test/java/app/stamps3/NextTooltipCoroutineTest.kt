/*
 * Calls NextTooltipCoroutine four times, each time over a newly made DigitalStampsSource over the
 * app's preferences. The step therefore has to persist in preferences between calls. Each call
 * yields the next tooltip, and after the third one it yields NO_TOOLTIP.
 */
package app.stamps3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.prefs.PreferencesHolder
import app.stamps4.TooltipViewData.TooltipKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign details tooltips come one after another, the step is stored, and after the last one none is left. */
@RunWith(RobolectricTestRunner::class)
class NextTooltipCoroutineTest {
    /**
     * A new holder over the same application context reads what the previous call stored.
     */
    private fun source() = DigitalStampsSource(
        PreferencesHolder(AppPreferences(ApplicationProvider.getApplicationContext<Context>()))
    )

    @Test
    fun eachCallMovesToTheNextStoredTooltipUntilNoneIsLeft() {
        assertEquals(TooltipKind.CAMPAIGN_OVERVIEW_TOOLTIP, NextTooltipCoroutine(source())())
        assertEquals(TooltipKind.CAMPAIGN_PROGRESS_CARD_TOOLTIP, NextTooltipCoroutine(source())())
        assertEquals(TooltipKind.CAMPAIGN_INFO_TAB_TOOLTIP, NextTooltipCoroutine(source())())
        // After the last tooltip the sequence yields NO_TOOLTIP.
        assertEquals(TooltipKind.NO_TOOLTIP, NextTooltipCoroutine(source())())
    }
}
