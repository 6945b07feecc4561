/*
 * Gives the activity's package manager one activity that answers https VIEW intents, hands
 * PdfDownloadListener a download with a zip MIME type, and checks that the next started activity
 * is a VIEW of the same URL with no error reported.
 */
package app.feedback

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A download that is not a PDF is opened in an app that can show it. */
@RunWith(RobolectricTestRunner::class)
class PdfDownloadListenerTest {
    @Test
    fun aDownloadThatIsNoPdfOpensInABrowser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // The filter has the VIEW action, the default category and the https scheme, so the
        // download URL has a handler to resolve to.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        var errors = 0

        PdfDownloadListener({}, activity) { errors++ }
            .onDownloadStart("https://shop.example/receipt.zip", null, null, "application/zip", 0)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example/receipt.zip", started.dataString)
        // The trailing error callback must stay uncalled on this path.
        assertEquals(0, errors)
    }
}
