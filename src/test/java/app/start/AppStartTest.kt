/*
 * Checks that Robolectric starts the manifest's application as AppieApplication, that it is
 * injected, and that it hands out one component tied to itself.
 */
package app.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun manifestStartsTheApplicationWithItsComponent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manifest's application class must be AppieApplication, or the cast below fails.
        assertTrue(app is AppieApplication)
        app as AppieApplication
        assertTrue(app.injected)
        val component = app.generatedComponent() as AppComponent
        // The component holds this very application instance.
        assertSame(app, component.application)
        // Repeated calls return the same component, not a new one.
        assertSame(component, app.generatedComponent())
    }
}
