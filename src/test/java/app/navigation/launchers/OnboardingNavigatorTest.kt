/*
 * Builds a host activity under Robolectric, wires an OnboardingNavigator from the app's generated
 * Dagger component, and checks which activity launchOnboarding starts for result. The fragment
 * must be attached to the host before launchOnboarding runs. The activity controller is torn down
 * in a finally block, so a failed assertion still ends its lifecycle.
 */
package app.navigation.launchers

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.fragment.insets.FragmentInsetsListener
import app.member.holder.GetMemberUseCase
import dagger.hilt.internal.GeneratedComponentManager
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member without digital stamps is sent to the purchase stamps onboarding, whose RESULT_OK opens the overview. */
@RunWith(RobolectricTestRunner::class)
class OnboardingNavigatorTest {

    /**
     * The host activity also implements FragmentInsetsListener, with an empty callback, because
     * only the started activity is checked.
     */
    class Host : AppCompatActivity(), FragmentInsetsListener {
        override fun onChildFragmentAdded(fragment: Fragment) {}
    }

    @Test
    fun aMemberWithoutDigitalStampsGetsThePurchaseStampsOnboarding() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        try {
            val host = controller.get()
            val component = (host.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            val fragment = Fragment()
            // The launcher is registered before the fragment is added, as AndroidX requires
            // registration before the fragment is created. Its result callback is empty because no
            // result is delivered in this test.
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
            // commitNow attaches the fragment synchronously, so it is already in the host's
            // fragment manager when launchOnboarding uses it.
            host.supportFragmentManager.beginTransaction().add(fragment, "stamps").commitNow()
            // As the fragment component makes it for the Home tab and the profile.
            val navigator = OnboardingNavigator(component.createActivityIntentFactory(), component.createFragmentNavigator(), host,
                GetMemberUseCase(component.memberRepositoryProvider.get()))

            navigator.launchOnboarding(fragment, launcher)

            // shadowOf(host) records the activities started for result through the host. The
            // assertion reads the component class of the next such intent.
            assertEquals(DorviRelOnboardingActivity::class.java.name, shadowOf(host).nextStartedActivityForResult.intent.component?.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
