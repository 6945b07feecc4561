package analytics.impl2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Enabling preview is read back as preview (events skip batching), not as debug mode. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPreferencesTest {

    @Test
    fun previewEnabledIsReadBackAsPreview() {
        val preferences = AnalyticsPreferences(ApplicationProvider.getApplicationContext())

        preferences.setPreviewEnabled(true)

        assertTrue(preferences.isPreviewEnabled())
        assertFalse(preferences.isDebugMode())
    }
}
