package app.ui.destinations

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigator binds to the screen's fragment: its favourites sheet opens over that fragment, not over the activity. */
@RunWith(RobolectricTestRunner::class)
class DetailsNavigatorTest {
    @Test
    fun favouritesSheetOpensOnTheBoundFragment() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val sheet = DialogFragment()
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, _, _ -> sheet } as FragmentNavigator
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentFactory::class.java)) { _, _, _ -> null } as IntentFactory
        val navigator = DetailsNavigator(intents, factory, object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) = Unit
        })

        navigator.initFavoritesLauncher(screen)
        navigator.favoritesLauncher!!.showFavoritesSheet(3L, screen) {}
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(screen, navigator.requireFragment())
        assertSame(screen, sheet.parentFragment)
    }
}
