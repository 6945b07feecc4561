package tabs

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import oblavik.magazines.OblavikMagazinesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cooking overview's magazine item (`WeGiveUpSelectionAction`: Destination.Home) opens the navigator's inspiration
 * route, which is the tree's magazines overview screen.
 */
@RunWith(RobolectricTestRunner::class)
class MagazinesRouteTest {

    @Test
    fun theMagazineItemsRouteIsTheMagazinesOverview() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        assertEquals(OblavikMagazinesFragment::class.java, component.createFragmentNavigator().inspiration().javaClass)
    }
}
