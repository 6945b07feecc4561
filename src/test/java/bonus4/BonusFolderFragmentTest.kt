package bonus4

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.destinations.BonusPeriodSelectionArgs
import app.selnonia.FlowScreenHost
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The bonus folder, opened on a folder link as the Bonus tab's navigator opens it: its page loaded, the page shows. */
@RunWith(RobolectricTestRunner::class)
class BonusFolderFragmentTest {

    @Test
    fun theLoadedFolderPageTakesThePlaceOfTheProgressIndicator() {
        // The progress view's loading animation asks for frames without end; frames run only when the test asks.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val url = "https://www.example/bonus/folder"
        val folder = BonusFolderFragment().apply {
            arguments = bundleOf("folder_url" to url, "arg_bonus_period" to BonusPeriodSelectionArgs(LocalDate.of(2026, 12, 14), LocalDate.of(2026, 12, 20)))
        }
        try {
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, folder).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val webView = folder.binding.webView
            assertEquals(url, shadowOf(webView).lastLoadedUrl)

            // as the web view reports the page it finished
            shadowOf(webView).webViewClient.onPageFinished(webView, url)

            assertEquals(View.GONE, folder.binding.progressIndicator.visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
