package app.home.pelnetro

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.FragmentComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's free delivery lane's button opens the delivery discounts page, whose base (`BaseInjectableFragment`) casts the
 * fragment component to its injector when it attaches.
 */
@RunWith(RobolectricTestRunner::class)
class PelneTroInjectionTest {

    @Test
    fun theFragmentComponentInjectsTheDeliveryDiscountsPage() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val fragmentComponent: Any = FragmentComponent(component, PelneTroFragment())
        assertTrue(fragmentComponent is FragmentInjector)
    }
}
