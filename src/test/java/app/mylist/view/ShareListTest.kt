package app.mylist.view

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * My List's share (the menu's share row): the stand-in backend keeps a shared copy of the list, and the list's text with
 * the shared list's link goes to the system's share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ShareListTest {

    @Test
    fun theSharedListsTextGoesToTheShareSheet() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
        // the list loads from the stand-in first: share has nothing to share before it is there
        val myList = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).myListHolderProvider.get()
        val loaded = System.currentTimeMillis() + 10_000
        while (myList.list == null && System.currentTimeMillis() < loaded) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        root.viewModel.onShareListMenuItemSelected()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }

        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val text = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // the link of the copy the stand-in keeps for the shared list
        assertTrue(text, text.contains("/mijnlijst/gedeelde-lijst/gl-"))
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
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
