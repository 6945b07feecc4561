package app.ui.sheets

import androidx.core.os.bundleOf
import app.brand.ProductBrandViewModel
import app.hilt2.HiltHostActivity
import app.navigation7.NavigationAction
import backend.StandInBackend
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The brand sheet, injected by the application's fragment component, reports its brand's page (its view model
 * made from the sheet's arguments) and opens a CMS page's video in the YouTube player. The sheet is added
 * without a container, so nothing is drawn.
 */
@RunWith(RobolectricTestRunner::class)
class AlmeTiaFragmentTest {
    @Test
    fun theSheetShowsTheBrandAndOpensItsVideos() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val sheet = AlmeTiaFragment().apply { arguments = bundleOf("product_brand" to "Bakkerij") }
            controller.get().supportFragmentManager.beginTransaction().add(sheet, "brand").commitNow()
            assertEquals("merk/bakkerij", (sheet.screenViewProvider as ProductBrandViewModel).getBrandPath())

            sheet.navigate(NavigationAction.YoutubePlayer("dQw4w9WgXcQ"))
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals("dQw4w9WgXcQ", started.getStringExtra("ARG_YOUTUBE_VIDEO_ID"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers the brand's products before the application is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
