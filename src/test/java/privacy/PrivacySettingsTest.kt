/*
 * Creates the privacy settings dialog from the app component's fragment navigator and shows it in
 * a flow screen host activity. It then checks that the dialog's saveable UI state is on displayed
 * screen 1.
 */
package privacy

import app.di2.AppComponent
import app.myorders.detail.PrivacyConsentDialogFragment
import app.selnonia.FlowScreenHost
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The privacy settings route (FragmentFactory.privacySettings) opens the consent dialog on its advanced choices. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {

    @Test
    fun opensOnTheAdvancedChoices() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val dialog = component.createFragmentNavigator().privacySettings() as PrivacyConsentDialogFragment
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val fragments = controller.get().supportFragmentManager

        dialog.show(fragments, "privacySettings")
        // Showing a dialog commits a transaction asynchronously; running pending transactions
        // creates the dialog before its state is read.
        fragments.executePendingTransactions()

        assertEquals(1, dialog.uiStateSaveable.displayedScreen)
        // Tears the host activity down after the check.
        controller.pause().stop().destroy()
    }
}
