package nl.ah.appie.zalbebex.presentation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The CMS page activity shows the page its intent names, created by the app's fragment factory. */
@RunWith(RobolectricTestRunner::class)
class ZalbeBexActivityTest {
    @Test
    fun showsThePageNamedByTheIntent() {
        val page = Fragment()
        val asked = mutableListOf<String>()
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
            asked += "${method.name}:${args[0]}"
            page
        } as FragmentNavigator
        val intent = Intent(ApplicationProvider.getApplicationContext(), ZalbeBexActivity::class.java).putExtra("zalbeBexArgs", "beta-hoekje")
        val controller = Robolectric.buildActivity(ZalbeBexActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        controller.get().fragmentFactory = factory

        val activity = controller.setup().get()

        assertEquals(listOf("zalbeBex:beta-hoekje"), asked)
        assertSame(page, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
