package nl.ah.appie.app.bonus

import android.content.Intent
import android.os.Looper
import alvovan.AlvoVanFragment
import backend.StandInBackend
import bonus6.AlvoVanIdentifier
import org.junit.AfterClass
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/**
 * The offer group screen shows the group its intent names (the offer group fragment of the app's fragment factory); an
 * intent for the same group keeps the shown screen, another group replaces it.
 */
@RunWith(RobolectricTestRunner::class)
class BonusDetailFromListActivityTest {

    private fun groupIntent(id: String) = Intent().putExtra("bonus_group_identifier", AlvoVanIdentifier(id, LocalDate.now(), false, ""))

    @Test
    fun showsTheGroupOfItsIntentAndReplacesItOnlyForAnotherGroup() {
        // created only: the group's fragment is added without a view, so nothing composes or animates
        val controller = Robolectric.buildActivity(BonusDetailFromListActivity::class.java, groupIntent("g1")).create()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.findFragmentByTag("AlvoVanFragment") as AlvoVanFragment

            activity.showAlvoVan(groupIntent("g1"))
            assertSame(shown, activity.supportFragmentManager.findFragmentByTag("AlvoVanFragment"))

            activity.showAlvoVan(groupIntent("g2"))
            assertNotSame(shown, activity.supportFragmentManager.findFragmentByTag("AlvoVanFragment"))
        } finally {
            controller.destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The group's view model loads from the stand-in backend, not from the app's own host. */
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
