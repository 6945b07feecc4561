/*
 * Checks LogcatLogger against Robolectric's ShadowLog, which records every android.util.Log call
 * under its tag. Each test clears ShadowLog first because the records are kept between calls.
 * minLevel is WARN here, but both the ERROR line and the INFO line are written, so in these tests
 * minLevel only shows up through isLoggable.
 */
package log

import android.util.Log
import app.state.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The logcat logger writes a line at its level and splits long lines into numbered chunks. */
@RunWith(RobolectricTestRunner::class)
class LogcatLoggerTest {

    private val logger = LogcatLogger().apply { minLevel = LogLevel.WARN }

    @Test
    fun aShortLineIsWrittenOnceUnderItsTag() {
        ShadowLog.clear()
        logger.log(LogLevel.ERROR, "Tag", "failed", null)

        val logs = ShadowLog.getLogsForTag("Tag")
        assertEquals(1, logs.size)
        assertEquals(Log.ERROR, logs[0].type)
        assertEquals("failed", logs[0].msg)
    }

    @Test
    fun aLongLineIsSplitIntoChunksOf2048NumberedOnTheTag() {
        ShadowLog.clear()
        // 5000 characters split into chunks of at most 2048 gives 2048 + 2048 + 904, written under
        // the tags Long-0, Long-1 and Long-2.
        logger.log(LogLevel.INFO, "Long", "x".repeat(5000), null)

        assertEquals(2048, ShadowLog.getLogsForTag("Long-0").single().msg.length)
        assertEquals(2048, ShadowLog.getLogsForTag("Long-1").single().msg.length)
        assertEquals(904, ShadowLog.getLogsForTag("Long-2").single().msg.length)
    }

    @Test
    fun noneIsNeverWrittenAndLevelsBelowTheMinimumAreNotLoggable() {
        ShadowLog.clear()
        logger.log(LogLevel.NONE, "None", "quiet", null)

        assertTrue(ShadowLog.getLogsForTag("None").isEmpty())
        assertFalse(logger.isLoggable(LogLevel.INFO))
        assertTrue(logger.isLoggable(LogLevel.WARN))
        // With minLevel NONE, no level passes, not even ASSERT.
        assertFalse(LogcatLogger().apply { minLevel = LogLevel.NONE }.isLoggable(LogLevel.ASSERT))
    }
}
