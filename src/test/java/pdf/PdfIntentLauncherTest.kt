/*
 * Calls PdfIntentLauncher.openPdf on a bare ComponentActivity with a small file in its cache
 * directory, once with a PDF viewer registered in Robolectric's package manager and once without.
 * With a viewer, the started intent must be a chooser. That chooser wraps an ACTION_VIEW of type
 * application/pdf whose data is the file provider's content URI and which grants read permission.
 * Without a viewer, no activity starts and the latest dialog shows the no-viewer text.
 */
package pdf

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** A PDF is offered to a viewer through a chooser, as a readable content URI of the app's file provider; without a viewer a dialog says so. */
@RunWith(RobolectricTestRunner::class)
class PdfIntentLauncherTest {

    /** FileProvider keeps the roots it read first, and each test has its own data directory. */
    @Before
    fun forgetTheProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun opensThePdfThroughAChooserWithAReadableContentUri() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewer = ComponentName("viewer.example", "viewer.example.PdfActivity")
        // Registers a viewer activity with a VIEW filter for application/pdf in the DEFAULT
        // category, which implicit activity intents must match to resolve.
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
        // The file is written under cacheDir, so the expected content URI ends in
        // /cache/receipt.pdf.
        val file = File(activity.cacheDir, "receipt.pdf").apply { writeText("%PDF-1.4") }

        // Only "No viewer" among these texts is checked, as the dialog message in the second test.
        PdfIntentLauncher.openPdf(activity, file, PdfIntentLauncher.DialogTexts("Open", "No viewer", "OK", "Cancel"))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The viewing intent travels as the chooser's EXTRA_INTENT.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content://com.eldevex.albertheijn.generic.provider/cache/receipt.pdf", view.data.toString())
        // The read grant lets the chosen viewer open a content URI that it does not own.
        assertTrue((view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0)
    }

    @Test
    fun withoutAViewerTheDialogSaysSo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = File(activity.cacheDir, "receipt.pdf").apply { writeText("%PDF-1.4") }

        PdfIntentLauncher.openPdf(activity, file, PdfIntentLauncher.DialogTexts("Open", "No viewer", "OK", "Cancel"))

        // With no matching activity, nothing is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("No viewer", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
