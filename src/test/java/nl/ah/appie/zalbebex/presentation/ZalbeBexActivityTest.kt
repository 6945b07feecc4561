package nl.ah.appie.zalbebex.presentation

import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.navigation8.DefaultIntentFactory
import app.rensatia.ZalbeBexFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The content page intent (createNameIntent) opens the screen on that page: the flex page fragment for its name. */
@RunWith(RobolectricTestRunner::class)
class ZalbeBexActivityTest {

    @Test
    fun theNameIntentOpensThatContentPage() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createNameIntent("npl-info")
        // created only: the page's fragment is added (and injected) without a view, so nothing loads or animates
        val controller = Robolectric.buildActivity(ZalbeBexActivity::class.java, intent).create()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val page = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ZalbeBexFragment
            assertEquals("npl-info", page.requireArguments().getString("page_id"))
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aRecreatedScreenKeepsOnePage() {
        val intent = DefaultIntentFactory(RuntimeEnvironment.getApplication()).createNameIntent("npl-info")
        val saved = Bundle()
        val first = Robolectric.buildActivity(ZalbeBexActivity::class.java, intent).create()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            first.saveInstanceState(saved)
        } finally {
            first.destroy()
        }

        // e.g. after a rotation: the same intent, with the saved state
        val controller = Robolectric.buildActivity(ZalbeBexActivity::class.java, intent).create(saved)
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is ZalbeBexFragment })
        } finally {
            controller.destroy()
        }
    }
}
